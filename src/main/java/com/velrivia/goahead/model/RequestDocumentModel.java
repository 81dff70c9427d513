/*
 * Describes a document attached to a request: its server id and URL, a local file path, a MIME
 * type, a numeric type and a download flag. Gson converts server JSON into it. Both static helpers
 * write the org.json value out as text and parse that text again, so any key missing from the JSON
 * leaves its field at 0, null or false.
 */
package com.velrivia.goahead.model;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class RequestDocumentModel implements Serializable {
    /**
     * SerializedName ties these two fields to the keys "Id" and "DocumentURL"; the other fields
     * are matched by their own names.
     */
    @SerializedName("Id")
    private int Id;
    @SerializedName("DocumentURL")
    private String DocumentURL;
    private String FilePath;
    private String MimeType;
    private int Type;
    private boolean Download;

    public int getId() {
        return Id;
    }

    public void setId(int id) {
        Id = id;
    }

    public String getDocumentURL() {
        return DocumentURL;
    }

    public void setDocumentURL(String documentURL) {
        DocumentURL = documentURL;
    }

    public String getFilePath() {
        return FilePath;
    }

    public void setFilePath(String filePath) {
        FilePath = filePath;
    }

    public String getMimeType() {
        return MimeType;
    }

    public void setMimeType(String mimeType) {
        MimeType = mimeType;
    }

    public int getType() {
        return Type;
    }

    public void setType(int type) {
        Type = type;
    }

    public boolean isDownload() {
        return Download;
    }

    public void setDownload(boolean download) {
        Download = download;
    }

    public static List<RequestDocumentModel> getJsonToRequestDocumentModel(JSONArray vsResponse) {
        // The TypeToken keeps the element type, so Gson creates RequestDocumentModel objects
        // instead of maps.
        Type listType = new TypeToken<List<RequestDocumentModel>>() {
        }.getType();
        return new Gson()
                .fromJson(vsResponse.toString(), listType);
    }

    public static RequestDocumentModel getJsonToModel(JSONObject vsResponse) {
        return new Gson().fromJson(vsResponse.toString(), RequestDocumentModel.class);
    }
}
