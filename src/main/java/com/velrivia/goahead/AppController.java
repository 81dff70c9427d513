package com.velrivia.goahead;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.work.Configuration;

import com.google.firebase.FirebaseApp;

/**
 * The Application: holds the current role ("Requester" or "Approver") and the label of the request
 * tab last opened. Firebase is set up here from its option strings, for the token and messaging jobs;
 * WorkManager is set up on first use where no startup provider has done it.
 */
public class AppController extends Application implements Configuration.Provider {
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

    @NonNull
    @Override
    public Configuration getWorkManagerConfiguration() {
        return new Configuration.Builder().setDefaultProcessName(getPackageName()).build();
    }
}
