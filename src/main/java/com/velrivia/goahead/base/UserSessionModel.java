/*
 * Holds one signed-in user's session state: company and employee records, security PIN, login
 * flag, user type, process name, access string and minimum approver count. Gson fills it from JSON
 * keys equal to the capitalized field names. Serializable lets the whole object be written with
 * Java serialization, which succeeds only if CompanyModel and EmployeeModel are serializable too.
 */
package com.velrivia.goahead.base;

import com.google.gson.annotations.SerializedName;
import com.velrivia.goahead.model.CompanyModel;
import com.velrivia.goahead.model.EmployeeModel;

import java.io.Serializable;

public class UserSessionModel implements Serializable {
    /**
     * Field and type share the name CompanyModel; in expressions inside this class, Java resolves
     * the bare name to the field, so the getter and setter read and write the field.
     */
    @SerializedName("CompanyModel")
    private CompanyModel CompanyModel;
    @SerializedName("EmployeeModel")
    private EmployeeModel EmployeeModel;
    @SerializedName("SecurityPin")
    private String SecurityPin;
    @SerializedName("Login")
    private boolean Login;
    @SerializedName("Type")
    private String Type;
    @SerializedName("ProcessName")
    private String ProcessName;

    private String UserAccess;
    private int MinApprover;

    public CompanyModel getCompanyModel() {
        return CompanyModel;
    }

    public void setCompanyModel(CompanyModel companyModel) {
        CompanyModel = companyModel;
    }

    public EmployeeModel getEmployeeModel() {
        return EmployeeModel;
    }

    public void setEmployeeModel(EmployeeModel employeeModel) {
        EmployeeModel = employeeModel;
    }

    public String getSecurityPin() {
        return SecurityPin;
    }

    public void setSecurityPin(String securityPin) {
        SecurityPin = securityPin;
    }

    public boolean isLogin() {
        return Login;
    }

    public void setLogin(boolean login) {
        Login = login;
    }

    public String getType() {
        return Type;
    }

    public void setType(String type) {
        Type = type;
    }

    public String getProcessName() {
        return ProcessName;
    }

    public void setProcessName(String processName) {
        ProcessName = processName;
    }

    public String getUserAccess() {
        return UserAccess;
    }

    public void setUserAccess(String userAccess) {
        UserAccess = userAccess;
    }

    public int getMinApprover() {
        return MinApprover;
    }

    public void setMinApprover(int minApprover) {
        MinApprover = minApprover;
    }
}
