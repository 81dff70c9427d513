/*
 * Narrows AppPromptDialog's setters to return AppUpdateDialog, so a chain of calls keeps this type
 * and can reach setUpdateMessage at any point.
 */
package com.velrivia.goahead.dialog;

import android.content.Context;

/**
 * The prompt that offers a new version of the app: an AppPromptDialog whose setters keep its type.
 */
public class AppUpdateDialog extends AppPromptDialog {

    public AppUpdateDialog(Context context) {
        super(context);
    }

    /**
     * Each override calls the parent setter for its effect and returns this, changing only the
     * return type.
     */
    @Override
    public AppUpdateDialog setDialogType(int dialogType) {
        super.setDialogType(dialogType);
        return this;
    }

    @Override
    public AppUpdateDialog setAnimationEnable(boolean enable) {
        super.setAnimationEnable(enable);
        return this;
    }

    @Override
    public AppUpdateDialog setTitleText(CharSequence text) {
        super.setTitleText(text);
        return this;
    }

    /**
     * Passes the message to the parent's setContentText and returns this dialog.
     */
    public AppUpdateDialog setUpdateMessage(CharSequence text) {
        super.setContentText(text);
        return this;
    }

    @Override
    public AppUpdateDialog setPositiveListener(CharSequence text, OnPositiveListener listener) {
        super.setPositiveListener(text, listener);
        return this;
    }
}
