package com.velrivia.goahead.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Gson model of a company as the server sends it. Serializable, as it travels in Intent extras and
 * in the stored session.
 */
public class CompanyModel implements Serializable {
    @SerializedName("Id")
    private int Id;
    @SerializedName("Name")
    private String Name;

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
}
