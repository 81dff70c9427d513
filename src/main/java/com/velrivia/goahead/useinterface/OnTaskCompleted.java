/*
 * Called back with a text value once a user action finishes; SnackBarUtils passes the bar's
 * message.
 */
package com.velrivia.goahead.useinterface;

public interface OnTaskCompleted {
    void onClick(String successFlag);
}
