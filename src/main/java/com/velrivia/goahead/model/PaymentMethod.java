/*
 * Describes a company payment method with its nested pay-from options, and builds it from server
 * JSON with Gson, either as one object or as a whole array. Gson matches keys to the field names
 * exactly, so the server must send AutoId, PaymentMethodName, PayFroms, IsActive, ImageURL and
 * CompanyId; any absent key leaves its field at 0, null or false.
 */
package com.velrivia.goahead.model;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class PaymentMethod implements Serializable {
    private int AutoId;
    private String PaymentMethodName;
    /**
     * Gson fills this from the nested PayFroms array, turning each element into a PayFromModel; it
     * stays null when the key is missing.
     */
    private List<PayFromModel> PayFroms;
    private boolean IsActive;
    private String ImageURL;
    private int CompanyId;

    public int getAutoId() {
        return AutoId;
    }

    public void setAutoId(int autoId) {
        AutoId = autoId;
    }

    public int getCompanyId() {
        return CompanyId;
    }

    public void setCompanyId(int companyId) {
        CompanyId = companyId;
    }

    public List<PayFromModel> getPayFroms() {
        return PayFroms;
    }

    public void setPayFroms(List<PayFromModel> payFroms) {
        PayFroms = payFroms;
    }

    public String getPaymentMethodName() {
        return PaymentMethodName;
    }

    public void setPaymentMethodName(String paymentMethodName) {
        PaymentMethodName = paymentMethodName;
    }

    public String getImageURL() {
        return ImageURL;
    }

    public void setImageURL(String imageURL) {
        ImageURL = imageURL;
    }

    public boolean isActive() {
        return IsActive;
    }

    public void setActive(boolean active) {
        IsActive = active;
    }

    public static List<PaymentMethod> getJsonToPaymentMethod(JSONArray vsResponse) {
        // The TypeToken captures List<PaymentMethod>, which a class literal cannot express, so the
        // returned list holds typed objects.
        Type listType = new TypeToken<List<PaymentMethod>>() {
        }.getType();
        return new Gson()
                .fromJson(vsResponse.toString(), listType);
    }

    public static PaymentMethod getJsonToModel(JSONObject vsResponse) {
        return new Gson().fromJson(vsResponse.toString(), PaymentMethod.class);
    }
}
