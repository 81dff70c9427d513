/*
 * Holds one approval request as a flat bean that Gson fills from JSON and that can also travel
 * through Java object serialization. The two static helpers turn an org.json array or object back
 * into text and hand it to a fresh Gson. Gson matches each JSON key to the field with exactly the
 * same name. Every other member only reads or writes one field. Keys absent from the JSON leave
 * ints and doubles at 0, booleans false and strings null, and JSON keys with no matching field are
 * ignored.
 */
package com.velrivia.goahead.model;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Implements Serializable with no custom hooks, so every non-transient field goes into the
 * serialized form, and all of them here are primitives or strings. Renaming a field therefore
 * changes both that form and the JSON key Gson expects.
 */
public class ApprovalRequestModel implements Serializable {

    /**
     * Gson binds unannotated fields by their exact, case-sensitive names, so this one is read from
     * the key AutoId; the same holds for each plain field below.
     */
    private int AutoId;
    /**
     * An int field accepts only whole numbers: 7 or 7.0 load as 7, while 7.5 or non-numeric text
     * makes Gson throw JsonSyntaxException and fails the whole parse.
     */
    private int Id;
    private int CompanyId;
    private String CompanyName;
    private int EmployeeId;
    private String Type;
    private String VendorName;
    private String DocumentNumber;
    /**
     * Dates and times in this class stay as the raw strings received; nothing here parses or
     * checks their format.
     */
    private String DocumentDate;
    /**
     * A JSON integer such as 120 and a decimal such as 120.5 both fit this double; non-numeric
     * text makes Gson throw JsonSyntaxException.
     */
    private double Amount;
    private int CompanyExpenseTypeId;
    private String CompanyExpenseTypeName;
    private String Description;
    private String ApprovalStatus;
    private int RequestedBy;
    private String RequesterName;
    private String RequestedOn;
    /**
     * The From and To company and payment-method fields are independent values; nothing in this
     * class ties them to CompanyId or to each other.
     */
    private int FromCompanyId;
    private String FromCompanyName;
    private int FromCompanyPaymentMethodId;
    private String FromCompanyPaymentMethodName;
    private int ToCompanyId;
    private String ToCompanyName;
    private int ToCompanyPaymentMethodId;
    private String ToCompanyPaymentMethodName;
    private int ApprovedBy;
    private String ApprovedOn;
    private String RejectedOn;
    private String ApprovalRemarks;
    private String RejectionRemarks;
    /**
     * A null or absent key leaves this at 0, because Gson skips null values for primitive fields,
     * so 0 cannot be told apart from no value.
     */
    private int RejectReasonId;
    private String RejectReasonValue;
    private String ApproverSignatureURL;
    /**
     * Held as one string exactly as received; if the JSON sends an array or object here instead of
     * a string, Gson throws rather than converting it. The same applies to Approvers.
     */
    private String RequestDocuments;
    private String Approvers;
    /**
     * Read from the key IsApproved and reached through two accessor pairs, isApproved/setApproved
     * and IsApproved/setIsApproved, which share this one field.
     */
    private boolean IsApproved;
    /**
     * Like IsApproved, this field is read and written by two accessor pairs that act on the same
     * value.
     */
    private boolean IsAutoApproved;
    private int CompanyPaymentMethodId;
    /**
     * Kept separately from Amount; no code here keeps PaidAmount within Amount, so any relation
     * between them is up to whoever sets them.
     */
    private double PaidAmount;
    private String PaymentOn;
    private String PaymentRemarks;
    private String PaymentSignatureURL;
    private String PaymentDocuments;
    private String PaymentDocumentUploadedOn;
    /**
     * Unlike the other fields this name starts in lower case, so Gson reads it from the key
     * isSync; without that key the flag stays false.
     */
    private boolean isSync;

    /**
     * The annotation names the key IsRead, the same as the field, so binding works as for the
     * plain fields but stays fixed if the field is renamed.
     */
    @SerializedName("IsRead")
    private boolean IsRead;


    private String PaymentMethod;
    private String PayFrom;

    /**
     * Turns the array back into text and lets Gson parse it into a list. The anonymous TypeToken
     * subclass keeps the element type, so each entry becomes an ApprovalRequestModel rather than a
     * generic map. For example, a one-element array with Id 7 and Amount 120.5 yields one model
     * with those values, null strings and false flags. An empty array yields an empty list, and a
     * null argument throws NullPointerException.
     */
    public static List<ApprovalRequestModel> getJsonToRequestModelList(JSONArray myJson) {
        Type listType = new TypeToken<List<ApprovalRequestModel>>() {
        }.getType();
        // A new Gson is built on each call, so no parser state is shared between calls.
        return new Gson().fromJson(myJson.toString(), listType);
    }

    /**
     * Same conversion for a single object, with keys matched as for the fields; a value of the
     * wrong type throws JsonSyntaxException and no model is returned.
     */
    public static ApprovalRequestModel getJsonToApprovalRequestModel(JSONObject myJson) {
        return (new Gson()).fromJson(myJson.toString(), ApprovalRequestModel.class);
    }

    public int getAutoId() {
        return AutoId;
    }

    public void setAutoId(int autoId) {
        AutoId = autoId;
    }

    public int getId() {
        return Id;
    }

    public void setId(int id) {
        Id = id;
    }

    public int getCompanyId() {
        return CompanyId;
    }

    public void setCompanyId(int companyId) {
        CompanyId = companyId;
    }

    public String getCompanyName() {
        return CompanyName;
    }

    public void setCompanyName(String companyName) {
        CompanyName = companyName;
    }

    public int getEmployeeId() {
        return EmployeeId;
    }

    public void setEmployeeId(int employeeId) {
        EmployeeId = employeeId;
    }

    public String getType() {
        return Type;
    }

    public void setType(String type) {
        Type = type;
    }

    public String getVendorName() {
        return VendorName;
    }

    public void setVendorName(String vendorName) {
        VendorName = vendorName;
    }

    public String getDocumentNumber() {
        return DocumentNumber;
    }

    public void setDocumentNumber(String documentNumber) {
        DocumentNumber = documentNumber;
    }

    public String getDocumentDate() {
        return DocumentDate;
    }

    public void setDocumentDate(String documentDate) {
        DocumentDate = documentDate;
    }

    public double getAmount() {
        return Amount;
    }

    public void setAmount(double amount) {
        Amount = amount;
    }

    public int getCompanyExpenseTypeId() {
        return CompanyExpenseTypeId;
    }

    public void setCompanyExpenseTypeId(int companyExpenseTypeId) {
        CompanyExpenseTypeId = companyExpenseTypeId;
    }

    public String getCompanyExpenseTypeName() {
        return CompanyExpenseTypeName;
    }

    public void setCompanyExpenseTypeName(String companyExpenseTypeName) {
        CompanyExpenseTypeName = companyExpenseTypeName;
    }

    public String getDescription() {
        return Description;
    }

    public void setDescription(String description) {
        Description = description;
    }

    public String getApprovalStatus() {
        return ApprovalStatus;
    }

    public void setApprovalStatus(String approvalStatus) {
        ApprovalStatus = approvalStatus;
    }

    public int getRequestedBy() {
        return RequestedBy;
    }

    public void setRequestedBy(int requestedBy) {
        RequestedBy = requestedBy;
    }

    public String getRequesterName() {
        return RequesterName;
    }

    public void setRequesterName(String requesterName) {
        RequesterName = requesterName;
    }

    public String getRequestedOn() {
        return RequestedOn;
    }

    public void setRequestedOn(String requestedOn) {
        RequestedOn = requestedOn;
    }

    public int getFromCompanyId() {
        return FromCompanyId;
    }

    public void setFromCompanyId(int fromCompanyId) {
        FromCompanyId = fromCompanyId;
    }

    public String getFromCompanyName() {
        return FromCompanyName;
    }

    public void setFromCompanyName(String fromCompanyName) {
        FromCompanyName = fromCompanyName;
    }

    public int getFromCompanyPaymentMethodId() {
        return FromCompanyPaymentMethodId;
    }

    public void setFromCompanyPaymentMethodId(int fromCompanyPaymentMethodId) {
        FromCompanyPaymentMethodId = fromCompanyPaymentMethodId;
    }

    public String getFromCompanyPaymentMethodName() {
        return FromCompanyPaymentMethodName;
    }

    public void setFromCompanyPaymentMethodName(String fromCompanyPaymentMethodName) {
        FromCompanyPaymentMethodName = fromCompanyPaymentMethodName;
    }

    public int getToCompanyId() {
        return ToCompanyId;
    }

    public void setToCompanyId(int toCompanyId) {
        ToCompanyId = toCompanyId;
    }

    public String getToCompanyName() {
        return ToCompanyName;
    }

    public void setToCompanyName(String toCompanyName) {
        ToCompanyName = toCompanyName;
    }

    public int getToCompanyPaymentMethodId() {
        return ToCompanyPaymentMethodId;
    }

    public void setToCompanyPaymentMethodId(int toCompanyPaymentMethodId) {
        ToCompanyPaymentMethodId = toCompanyPaymentMethodId;
    }

    public String getToCompanyPaymentMethodName() {
        return ToCompanyPaymentMethodName;
    }

    public void setToCompanyPaymentMethodName(String toCompanyPaymentMethodName) {
        ToCompanyPaymentMethodName = toCompanyPaymentMethodName;
    }

    public int getApprovedBy() {
        return ApprovedBy;
    }

    public void setApprovedBy(int approvedBy) {
        ApprovedBy = approvedBy;
    }

    public String getApprovedOn() {
        return ApprovedOn;
    }

    public void setApprovedOn(String approvedOn) {
        ApprovedOn = approvedOn;
    }

    public String getRejectedOn() {
        return RejectedOn;
    }

    public void setRejectedOn(String rejectedOn) {
        RejectedOn = rejectedOn;
    }

    public String getApprovalRemarks() {
        return ApprovalRemarks;
    }

    public void setApprovalRemarks(String approvalRemarks) {
        ApprovalRemarks = approvalRemarks;
    }

    public String getRejectionRemarks() {
        return RejectionRemarks;
    }

    public void setRejectionRemarks(String rejectionRemarks) {
        RejectionRemarks = rejectionRemarks;
    }

    public int getRejectReasonId() {
        return RejectReasonId;
    }

    public void setRejectReasonId(int rejectReasonId) {
        RejectReasonId = rejectReasonId;
    }

    public String getRejectReasonValue() {
        return RejectReasonValue;
    }

    public void setRejectReasonValue(String rejectReasonValue) {
        RejectReasonValue = rejectReasonValue;
    }

    public String getApproverSignatureURL() {
        return ApproverSignatureURL;
    }

    public void setApproverSignatureURL(String approverSignatureURL) {
        ApproverSignatureURL = approverSignatureURL;
    }

    public String getRequestDocuments() {
        return RequestDocuments;
    }

    public void setRequestDocuments(String requestDocuments) {
        RequestDocuments = requestDocuments;
    }

    public String getApprovers() {
        return Approvers;
    }

    public void setApprovers(String approvers) {
        Approvers = approvers;
    }

    public boolean isApproved() {
        return IsApproved;
    }

    public void setApproved(boolean approved) {
        IsApproved = approved;
    }

    public boolean isAutoApproved() {
        return IsAutoApproved;
    }

    public void setAutoApproved(boolean autoApproved) {
        IsAutoApproved = autoApproved;
    }

    public int getCompanyPaymentMethodId() {
        return CompanyPaymentMethodId;
    }

    public void setCompanyPaymentMethodId(int companyPaymentMethodId) {
        CompanyPaymentMethodId = companyPaymentMethodId;
    }

    public double getPaidAmount() {
        return PaidAmount;
    }

    public void setPaidAmount(double paidAmount) {
        PaidAmount = paidAmount;
    }

    public String getPaymentOn() {
        return PaymentOn;
    }

    public void setPaymentOn(String paymentOn) {
        PaymentOn = paymentOn;
    }

    public String getPaymentRemarks() {
        return PaymentRemarks;
    }

    public void setPaymentRemarks(String paymentRemarks) {
        PaymentRemarks = paymentRemarks;
    }

    public String getPaymentSignatureURL() {
        return PaymentSignatureURL;
    }

    public void setPaymentSignatureURL(String paymentSignatureURL) {
        PaymentSignatureURL = paymentSignatureURL;
    }

    public String getPaymentDocuments() {
        return PaymentDocuments;
    }

    public void setPaymentDocuments(String paymentDocuments) {
        PaymentDocuments = paymentDocuments;
    }

    public String getPaymentDocumentUploadedOn() {
        return PaymentDocumentUploadedOn;
    }

    public void setPaymentDocumentUploadedOn(String paymentDocumentUploadedOn) {
        PaymentDocumentUploadedOn = paymentDocumentUploadedOn;
    }

    public boolean isSync() {
        return isSync;
    }

    public void setSync(boolean sync) {
        isSync = sync;
    }

    /**
     * Second getter for IsApproved with the same result as isApproved; both getters and both
     * setters touch the same field.
     */
    public boolean IsApproved() {
        return IsApproved;
    }

    public void setIsApproved(boolean isApproved) {
        IsApproved = isApproved;
    }

    /**
     * Second getter for IsAutoApproved, equivalent to isAutoApproved.
     */
    public boolean IsAutoApproved() {
        return IsAutoApproved;
    }

    public void setIsAutoApproved(boolean isAutoApproved) {
        IsAutoApproved = isAutoApproved;
    }

    public boolean isRead() {
        return IsRead;
    }

    public void setRead(boolean read) {
        IsRead = read;
    }

    public String getPaymentMethod() {
        return PaymentMethod;
    }

    public void setPaymentMethod(String paymentMethod) {
        PaymentMethod = paymentMethod;
    }

    public String getPayFrom() {
        return PayFrom;
    }

    public void setPayFrom(String payFrom) {
        PayFrom = payFrom;
    }
}
