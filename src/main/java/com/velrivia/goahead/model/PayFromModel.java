/*
 * Holds one pay-from option of a company payment method and turns a server JSON array into a list
 * of these with Gson. Gson fills the private fields by their exact, case-sensitive names, so the
 * JSON keys must read CompanyPaymentMethodId, PayFrom and Selected.
 */
package com.velrivia.goahead.model;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.List;

import org.json.JSONArray;

public class PayFromModel implements Serializable {
    private int CompanyPaymentMethodId;
    private String PayFrom;
    private boolean Selected;

    public int getCompanyPaymentMethodId() {
        return CompanyPaymentMethodId;
    }

    public void setCompanyPaymentMethodId(int companyPaymentMethodId) {
        CompanyPaymentMethodId = companyPaymentMethodId;
    }

    public String getPayFrom() {
        return PayFrom;
    }

    public void setPayFrom(String payFrom) {
        PayFrom = payFrom;
    }

    public boolean isSelected() {
        return Selected;
    }

    public void setSelected(boolean selected) {
        Selected = selected;
    }

    public static List<PayFromModel> getJsonToPayFromModel(JSONArray vsResponse) {
        // The anonymous TypeToken subclass keeps the element type, so Gson builds PayFromModel
        // objects rather than generic maps; an empty array gives an empty list.
        Type listType = new TypeToken<List<PayFromModel>>() {
        }.getType();
        return new Gson()
                .fromJson(vsResponse.toString(), listType);
    }
}
