/*
 * Describes an employee as Gson reads it from JSON: identity, email, company, two numeric limits,
 * a user type, an FCMId and a minimum approver count. Every field carries an explicit
 * SerializedName key equal to its name. The static helpers turn an org.json array or object into
 * text and parse it with a new Gson. Absent keys leave ints at 0 and strings null.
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

public class EmployeeModel implements Serializable {
    @SerializedName("Id")
    private int Id;

    @SerializedName("Name")
    private String Name;

    @SerializedName("Email")
    private String Email;

    /**
     * Kept as a String, unlike the int company ids in the other models; Gson stores a JSON number
     * here as its text, so 12 becomes the string 12.
     */
    @SerializedName("CompanyId")
    private String CompanyId;

    /**
     * Takes whole numbers only: a decimal limit such as 250.5 makes Gson throw
     * JsonSyntaxException, and a missing limit reads as 0. ApprovalLimit behaves the same way.
     */
    @SerializedName("SpendingLimit")
    private int SpendingLimit;

    @SerializedName("ApprovalLimit")
    private int ApprovalLimit;

    @SerializedName("UserType")
    private String UserType;

    @SerializedName("FCMId")
    private String FCMId;

    @SerializedName("MinApprover")
    private int MinApprover;


    /**
     * The TypeToken subclass keeps the element type, so entries become EmployeeModel objects
     * rather than maps.
     */
    public static List<EmployeeModel> getJsonToEmployeeModel(JSONArray mJson) {
        Type listType = new TypeToken<List<EmployeeModel>>() {
        }.getType();
        return new Gson().fromJson(mJson.toString(), listType);
    }

    public static EmployeeModel getJsonToModel(JSONObject mJson) {
        return (new com.google.gson.Gson()).fromJson(mJson.toString(), EmployeeModel.class);
    }

    public int getId() {
        return Id;
    }

    public void setId(int id) {
        Id = id;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getEmail() {
        return Email;
    }

    public void setEmail(String email) {
        Email = email;
    }

    public String getCompanyId() {
        return CompanyId;
    }

    public void setCompanyId(String companyId) {
        CompanyId = companyId;
    }

    public int getSpendingLimit() {
        return SpendingLimit;
    }

    public void setSpendingLimit(int spendingLimit) {
        SpendingLimit = spendingLimit;
    }

    public int getApprovalLimit() {
        return ApprovalLimit;
    }

    public void setApprovalLimit(int approvalLimit) {
        ApprovalLimit = approvalLimit;
    }

    public String getUserType() {
        return UserType;
    }

    public void setUserType(String userType) {
        UserType = userType;
    }

    public String getFCMId() {
        return FCMId;
    }

    public void setFCMId(String FCMId) {
        this.FCMId = FCMId;
    }

    public int getMinApprover() {
        return MinApprover;
    }

    public void setMinApprover(int minApprover) {
        MinApprover = minApprover;
    }
}
