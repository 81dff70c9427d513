/*
 * Fetches the Firebase instance token and stores it in the saved user session, and queues a
 * TokenWorker run with a token as input for when the device is online. onLoadTokenFirebase returns
 * at once. The session is written later, in the task's success callback, and this code attaches
 * nothing for failure.
 */
package com.velrivia.goahead.utils;

import android.content.Context;

import androidx.work.Constraints;
import androidx.work.Data;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.google.firebase.iid.FirebaseInstanceId;
import com.velrivia.goahead.base.UserPreference;
import com.velrivia.goahead.base.UserSessionModel;
import com.velrivia.goahead.model.EmployeeModel;
import com.velrivia.goahead.services.work.TokenWorker;

public class FirebaseToken {

    private static FirebaseToken ourInstance = new FirebaseToken();

    public static FirebaseToken getInstance() {
        return ourInstance;
    }

    private FirebaseToken() {
    }

    public void onLoadTokenFirebase(Context context) {
        // The lambda holds on to context until the callback fires.
        FirebaseInstanceId.getInstance().getInstanceId().addOnSuccessListener(instanceIdResult -> {
            if (instanceIdResult != null) {
                UserPreference preference = new UserPreference(context);
                String mToken = instanceIdResult.getToken();
                UserSessionModel dataModel = preference.getUserDetails();
                // A missing session or employee record is created empty, so the token is saved
                // even when no login data exists yet.
                if (dataModel == null) {
                    dataModel = new UserSessionModel();
                }

                EmployeeModel employeeModel = dataModel.getEmployeeModel();
                if (employeeModel == null) {
                    employeeModel = new EmployeeModel();
                }
                employeeModel.setFCMId(mToken);
                dataModel.setEmployeeModel(employeeModel);
                // Writes the whole session back, replacing the stored one with this copy plus the
                // new FCM id.
                preference.createLoginSession(dataModel);
            } else {
                LogUtils.w(context.getClass().getSimpleName(), "instanceIdResult should not be null..");
            }
        });
    }

    public void scheduleJob(Context context, String deviceId) {
        try {
            // The work waits until any network connection is available.
            Constraints constrains = new Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build();
            Data.Builder data = new Data.Builder();
            // TokenWorker reads this value under the key "Token".
            data.putString("Token", deviceId);
            OneTimeWorkRequest uploadOtherRequest = new OneTimeWorkRequest.Builder(TokenWorker.class).setInputData(data.build()).setConstraints(constrains).build();
            // A plain enqueue is not unique, so each call adds another request.
            WorkManager.getInstance(context).enqueue(uploadOtherRequest);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
