package com.velrivia.goahead;

import android.app.Application;

import com.google.firebase.FirebaseApp;

/**
 * The Application: holds the current role ("Requester" or "Approver") and the label of the request
 * tab last opened. Firebase is set up here from its option strings, for the token and messaging jobs.
 */
public class AppController extends Application {
    public static String mUserType;
    private static AppController mInstance;

    public String mSelectedIndex = "";

    public static synchronized AppController getInstance() {
        return mInstance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mInstance = this;
        FirebaseApp.initializeApp(this);
    }
}
