/*
 * Holds five string values (EmployeeId, RequestId, UserType, Type and States) behind plain
 * accessors, with no parsing or validation. The ids are kept as strings here, unlike the int ids
 * in the other models, so comparing them with those ints needs a conversion first.
 */
package com.velrivia.goahead.model;

import java.io.Serializable;

public class LinkModel implements Serializable {

    private String EmployeeId;
    private String RequestId;
    private String UserType;
    private String Type;
    private String States;

    public String getEmployeeId() {
        return EmployeeId;
    }

    public void setEmployeeId(String employeeId) {
        EmployeeId = employeeId;
    }

    public String getRequestId() {
        return RequestId;
    }

    public void setRequestId(String requestId) {
        RequestId = requestId;
    }

    public String getUserType() {
        return UserType;
    }

    public void setUserType(String userType) {
        UserType = userType;
    }

    public String getType() {
        return Type;
    }

    public void setType(String type) {
        Type = type;
    }

    public String getStates() {
        return States;
    }

    public void setStates(String states) {
        States = states;
    }
}
