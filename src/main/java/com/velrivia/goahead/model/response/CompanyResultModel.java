/*
 * Wraps the Companies array of a server result so that Gson can fill it into a list of
 * CompanyModel objects.
 */
package com.velrivia.goahead.model.response;

import com.google.gson.annotations.SerializedName;
import com.velrivia.goahead.model.CompanyModel;

import java.util.List;

public class CompanyResultModel {

    @SerializedName("Companies")
    private List<CompanyModel> companies;

    public void setCompanies(List<CompanyModel> companies) {
        this.companies = companies;
    }

    public List<CompanyModel> getCompanies() {
        return companies;
    }

    @Override
    public String toString() {
        // The text is labelled ResultModel and embeds the list's own toString output.
        return "ResultModel{" +
                "companies = '" + companies + '\'' +
                "}";
    }
}
