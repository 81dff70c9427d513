/*
 * Pairs an expense type id and name with a company id and an AutoId, filled by Gson from JSON keys
 * spelled exactly like the fields. The static helpers serialise an org.json array or object and
 * parse it with a fresh Gson, leaving absent ints at 0 and the name null.
 */
package com.velrivia.goahead.model;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ExpenseTypeModel implements Serializable {

    private int AutoId;
    private int CompanyExpenseTypeId;
    private String ExpenseTypeName;
    private int CompanyId;

    public int getAutoId() {
        return AutoId;
    }

    public void setAutoId(int autoId) {
        AutoId = autoId;
    }

    public int getCompanyExpenseTypeId() {
        return CompanyExpenseTypeId;
    }

    public void setCompanyExpenseTypeId(int companyExpenseTypeId) {
        CompanyExpenseTypeId = companyExpenseTypeId;
    }

    public String getExpenseTypeName() {
        return ExpenseTypeName;
    }

    public void setExpenseTypeName(String expenseTypeName) {
        ExpenseTypeName = expenseTypeName;
    }

    public int getCompanyId() {
        return CompanyId;
    }

    public void setCompanyId(int companyId) {
        CompanyId = companyId;
    }

    /**
     * Returns one ExpenseTypeModel per array element, in array order; an empty array gives an
     * empty list, and a null argument throws NullPointerException.
     */
    public static List<ExpenseTypeModel> getJsonToExpenseTypeModel(JSONArray mJson) {
        Type listType = new TypeToken<List<ExpenseTypeModel>>() {
        }.getType();
        return new Gson().fromJson(mJson.toString(), listType);
    }

    public static ExpenseTypeModel getJsonToModel(JSONObject mJson) {
        return (new Gson()).fromJson(mJson.toString(), ExpenseTypeModel.class);
    }
}
