/*
 * Carries one approver's action on a request: who acted, remarks, a rejection reason, timestamps
 * and a status, all bound by Gson from JSON. Every field has an explicit SerializedName key equal
 * to its name, so renaming a field leaves the JSON key unchanged. The static helpers turn an
 * org.json array or object into text and parse it with a fresh Gson. Missing keys leave ints at 0
 * and strings null.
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

public class ApproverModelDetails implements Serializable {

    /**
     * Each key below is fixed by its annotation, so changing the annotation string, not the field
     * name, is what changes the JSON this class accepts.
     */
    @SerializedName("Id")
    private int Id;
    @SerializedName("ApprovedBy")
    private int ApprovedBy;
    @SerializedName("ApproverName")
    private String ApproverName;
    @SerializedName("CompanyName")
    private String CompanyName;
    /**
     * Timestamps stay as the received strings and are not parsed here.
     */
    @SerializedName("ApprovedOn")
    private String ApprovedOn;
    @SerializedName("ApprovalRemarks")
    private String ApprovalRemarks;
    /**
     * The key is RejectedReasonId, while ApprovalRequestModel reads RejectReasonId, so the two
     * classes expect differently named keys for this id; a null or absent value leaves 0.
     */
    @SerializedName("RejectedReasonId")
    private int RejectedReasonId;
    @SerializedName("RejectReasonValue")
    private String RejectReasonValue;
    @SerializedName("RejectionRemarks")
    private String RejectionRemarks;
    @SerializedName("RejectedOn")
    private String RejectedOn;
    /**
     * Status arrives as free text, and nothing in this class limits it to a set of values.
     */
    @SerializedName("Status")
    private String Status;
    @SerializedName("ApproverSignatureURL")
    private String ApproverSignatureURL;

    public int getId() {
        return Id;
    }

    public void setId(int id) {
        Id = id;
    }

    public int getApprovedBy() {
        return ApprovedBy;
    }

    public void setApprovedBy(int approvedBy) {
        ApprovedBy = approvedBy;
    }

    public String getApproverName() {
        return ApproverName;
    }

    public void setApproverName(String approverName) {
        ApproverName = approverName;
    }

    public String getCompanyName() {
        return CompanyName;
    }

    public void setCompanyName(String companyName) {
        CompanyName = companyName;
    }

    public String getApprovedOn() {
        return ApprovedOn;
    }

    public void setApprovedOn(String approvedOn) {
        ApprovedOn = approvedOn;
    }

    public String getApprovalRemarks() {
        return ApprovalRemarks;
    }

    public void setApprovalRemarks(String approvalRemarks) {
        ApprovalRemarks = approvalRemarks;
    }

    public int getRejectedReasonId() {
        return RejectedReasonId;
    }

    public void setRejectedReasonId(int rejectedReasonId) {
        RejectedReasonId = rejectedReasonId;
    }

    public String getRejectReasonValue() {
        return RejectReasonValue;
    }

    public void setRejectReasonValue(String rejectReasonValue) {
        RejectReasonValue = rejectReasonValue;
    }

    public String getRejectionRemarks() {
        return RejectionRemarks;
    }

    public void setRejectionRemarks(String rejectionRemarks) {
        RejectionRemarks = rejectionRemarks;
    }

    public String getRejectedOn() {
        return RejectedOn;
    }

    public void setRejectedOn(String rejectedOn) {
        RejectedOn = rejectedOn;
    }

    public String getStatus() {
        return Status;
    }

    public void setStatus(String status) {
        Status = status;
    }

    public String getApproverSignatureURL() {
        return ApproverSignatureURL;
    }

    public void setApproverSignatureURL(String approverSignatureURL) {
        ApproverSignatureURL = approverSignatureURL;
    }

    /**
     * Parses through a TypeToken so each element becomes an ApproverModelDetails. If any element
     * has a wrongly typed value, such as text in Id, Gson throws JsonSyntaxException and no list
     * is returned.
     */
    public static List<ApproverModelDetails> getJsonToApproverModelDetails(JSONArray mJson) {
        Type listType = new TypeToken<List<ApproverModelDetails>>() {
        }.getType();
        return new Gson().fromJson(mJson.toString(), listType);
    }

    /**
     * Single-object form of the same conversion, using a new Gson per call.
     */
    public static ApproverModelDetails getJsonToModel(JSONObject mJson) {
        return new Gson().fromJson(mJson.toString(), ApproverModelDetails.class);
    }
}
