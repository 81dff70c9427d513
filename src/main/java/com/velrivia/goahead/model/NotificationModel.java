/*
 * Carries one notification's id, title, message and type through plain getters and setters, and,
 * being Serializable, can be written out whole with its four fields.
 */
package com.velrivia.goahead.model;

import java.io.Serializable;

/**
 * Row of the Notification table: a stored push message. Field names are the column names.
 */
public class NotificationModel implements Serializable {
    /**
     * An int, so it reads 0 until set, while the three text fields stay null until set.
     */
    private int notification_id;
    private String notification_title;
    private String notification_message;
    private String notification_type;

    public int getNotification_id() {
        return notification_id;
    }

    public void setNotification_id(int notification_id) {
        this.notification_id = notification_id;
    }

    public String getNotification_title() {
        return notification_title;
    }

    public void setNotification_title(String notification_title) {
        this.notification_title = notification_title;
    }

    public String getNotification_message() {
        return notification_message;
    }

    public void setNotification_message(String notification_message) {
        this.notification_message = notification_message;
    }

    public String getNotification_type() {
        return notification_type;
    }

    /**
     * The type is free text; nothing here limits its values.
     */
    public void setNotification_type(String notification_type) {
        this.notification_type = notification_type;
    }
}
