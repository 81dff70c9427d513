/*
 * Wraps one employee id, bound by Gson to the key EmployeeId and package-private within this
 * package.
 */
package com.velrivia.goahead.model;

import com.google.gson.annotations.SerializedName;

public class ApproversModel {
    @SerializedName("EmployeeId")
    int EmployeeId;

    public int getEmployeeId() {
        return EmployeeId;
    }

    public void setEmployeeId(int employeeId) {
        this.EmployeeId = employeeId;
    }

}
