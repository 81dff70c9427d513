/*
 * Keeps one LinkModel as a Gson JSON string in its own preferences file. createLinkSession writes
 * it, getLinkDetails reads it back, and onClearData wipes the file.
 */
package com.velrivia.goahead.base;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.velrivia.goahead.model.LinkModel;

public class LinkPreference {

    private Context mContext;

    private SharedPreferences pref;

    // Editor for Shared preferences
    private SharedPreferences.Editor editor;

    // Constructor
    @SuppressLint("CommitPrefEdits")
    public LinkPreference(Context mContext) {
        this.mContext = mContext;
        try {
            pref = mContext.getSharedPreferences(Constants.PREFERENCE_LINK, Constants.PRIVATE_MODE);
            editor = pref.edit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public void createLinkSession(LinkModel linkModel) {
        String linkModels = new Gson().toJson(linkModel);
        editor.putString(Constants.PREFERENCE_LINK_MODEL, linkModels);
        editor.commit();
    }


    public LinkModel getLinkDetails() {
        // Before anything is saved, the stored value is the empty string, which Gson turns into
        // null, so callers must handle a null model.
        return new Gson().fromJson(pref.getString(Constants.PREFERENCE_LINK_MODEL, ""), LinkModel.class);
    }



    public void onClearData() {
        editor.clear();
        editor.commit();
    }


    public boolean isLinkClick() {
        // Decodes the JSON twice. Returns true only when a model is stored and its employee id is
        // set.
        return getLinkDetails() != null && getLinkDetails().getEmployeeId() != null;
    }

}
