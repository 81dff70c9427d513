/*
 * Represents a rejection reason with two numeric identifiers and a name, built from server JSON by
 * Gson either singly or as a list. The field names double as the JSON keys, so AutoId, Id and Name
 * must match in exact case.
 */
package com.velrivia.goahead.model;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class RejectionModel implements Serializable{
    private int AutoId;
    private int Id;
    private String Name;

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

    public static List<RejectionModel> getJsonToRejectionModel(JSONArray vsResponse) {
        // Keeps the generic List<RejectionModel> type for Gson; a null array throws a
        // NullPointerException at vsResponse.toString().
        Type listType = new TypeToken<List<RejectionModel>>() {
        }.getType();
        return new Gson()
                .fromJson(vsResponse.toString(), listType);
    }

    public static RejectionModel getJsonToModel(JSONObject vsResponse) {
        return new Gson().fromJson(vsResponse.toString(), RejectionModel.class);
    }
}
