/*
 * Bean holding a file path, a MIME type string and an int Type; it has no JSON helpers and no
 * logic beyond plain getters and setters, and it can be Java-serialised.
 */
package com.velrivia.goahead.model;

import java.io.Serializable;

public class FileModel implements Serializable {

    private String FilePath;
    private String MimeType;
    private int Type;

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
}
