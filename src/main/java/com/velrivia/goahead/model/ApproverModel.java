/*
 * Describes an approver with two ids, a name and a company, filled by Gson from JSON keys spelled
 * exactly like the fields. The static helpers convert an org.json array or object to text and
 * parse it with a new Gson, leaving missing ints at 0 and strings null.
 */
package com.velrivia.goahead.model;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ApproverModel implements Serializable {

    private int AutoId;
    private int Id;
    private String Name;
    private String Company;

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

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getCompany() {
        return Company;
    }

    public void setCompany(String company) {
        Company = company;
    }


    /**
     * The TypeToken keeps the element type, so each entry becomes an ApproverModel; an empty array
     * gives an empty list.
     */
    public static List<ApproverModel> getJsonToApproverModel(JSONArray mJson) {
        Type listType = new TypeToken<List<ApproverModel>>() {
        }.getType();
        return new Gson().fromJson(mJson.toString(), listType);
    }

    public static ApproverModel getJsonToModel(JSONObject mJson) {
        return (new Gson()).fromJson(mJson.toString(), ApproverModel.class);
    }

}
