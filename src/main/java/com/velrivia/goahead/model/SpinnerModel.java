package com.velrivia.goahead.model;

/**
 * Id and name of one spinner entry (companies and accounts of an inter-company transfer).
 */
public class SpinnerModel {
    private int Id;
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
