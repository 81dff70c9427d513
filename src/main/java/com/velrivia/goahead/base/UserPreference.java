/*
 * Keeps the login session as a Gson JSON string in its own preferences file, along with any extra
 * strings stored under caller-chosen keys in that same file. createLoginSession writes the
 * session, getUserDetails and isLoggedIn read it, and logoutUser removes it together with every
 * extra string. onStartMasterWork queues a MasterDataWorker job through WorkManager.
 * onStartOfflineRequestWork queues a SyncRequestWorker job only when the local approval-request
 * store returns at least one request.
 */
package com.velrivia.goahead.base;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

import androidx.work.Constraints;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.google.gson.Gson;
import com.velrivia.goahead.database.deoHelper.ApprovalRequestHelper;
import com.velrivia.goahead.model.ApprovalRequestModel;
import com.velrivia.goahead.services.work.MasterDataWorker;
import com.velrivia.goahead.services.work.SyncRequestWorker;
import com.velrivia.goahead.utils.LogUtils;

import java.util.List;

public class UserPreference {

    private Context mContext;

    private SharedPreferences pref;

    // Editor for Shared preferences
    private SharedPreferences.Editor editor;

    // Constructor
    @SuppressLint("CommitPrefEdits")
    public UserPreference(Context mContext) {
        this.mContext = mContext;
        try {
            pref = mContext.getSharedPreferences(Constants.PREFERENCE_USER, Constants.PRIVATE_MODE);
            editor = pref.edit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public void createLoginSession(UserSessionModel userModel) {
        String userModels = new Gson().toJson(userModel);
        editor.putString(Constants.PREFERENCE_USER_MODEL, userModels);
        editor.commit();
    }

    /**
     * Shares the file with the session, so a key equal to PREFERENCE_USER_MODEL would replace the
     * stored session, and logoutUser erases these values as well.
     */
    public void addString(String key, String value) {
        editor.putString(key, value);
        editor.commit();
    }


    /**
     * Returns the empty string for a missing key, so an absent value and an empty one cannot be
     * told apart.
     */
    public String getString(String key) {
        return pref.getString(key, "");
    }


    public UserSessionModel getUserDetails() {
        return new Gson().fromJson(pref.getString(Constants.PREFERENCE_USER_MODEL, ""), UserSessionModel.class);
    }


    public void logoutUser() {
        editor.clear();
        editor.commit();
    }


    /**
     * Returns false when nothing is stored, since Gson gives null for the empty default; otherwise
     * the saved isLogin flag decides.
     */
    public boolean isLoggedIn() {
        if (getUserDetails() != null)
            return getUserDetails().isLogin();
        else
            return false;
    }



    /**
     * Each call enqueues a new one-time request rather than unique work, so two calls can run
     * MasterDataWorker twice. The job waits until a network connection is available.
     */
    public void onStartMasterWork(Context mContext) {
        try {
            Constraints.Builder constraints = new Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED);

            OneTimeWorkRequest workRequest = new OneTimeWorkRequest.Builder(MasterDataWorker.class)
                    .setConstraints(constraints.build())
                    .build();

            WorkManager.getInstance(mContext).enqueue(workRequest);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void onStartOfflineRequestWork(Context mContext) {
        try {
            // The mContext used inside this callback is the method's parameter, not the field set
            // in the constructor.
            ApprovalRequestHelper.getInstance(mContext).getAllApprovalRequest(new ApprovalRequestHelper.ApprovalRequestModelListener() {
                @Override
                public void onApprovalRequestModel(List<ApprovalRequestModel> approvalRequestModel) {
                    if (approvalRequestModel.size() > 0) {
                        try {
                            Constraints.Builder constraints = new Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED);

                            OneTimeWorkRequest workRequest = new OneTimeWorkRequest.Builder(SyncRequestWorker.class)
                                    .setConstraints(constraints.build())
                                    .build();

                            WorkManager.getInstance(mContext).enqueue(workRequest);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                }

                @Override
                public void onDataNotAvailable() {
                    LogUtils.e("NO OFFLINE DATA FOUND : ", "APPROVAL REQUEST");
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }






    public interface onTaskCompleted {
        void onRunning();

        void onSuccess();

        void onFailed();
    }

}
