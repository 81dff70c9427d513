/*
 * Synchronous background job that passes the stored user session to the API helper's
 * onFCMUpdateData call when the session carries an employee with a non-zero id. doWork starts the
 * call and returns at once, so the job reports success whether the update later succeeds or fails,
 * and errors are only logged.
 */
package com.velrivia.goahead.services.work;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.velrivia.goahead.base.APIHelper;
import com.velrivia.goahead.base.UserPreference;
import com.velrivia.goahead.base.UserSessionModel;
import com.velrivia.goahead.utils.LogUtils;

public class TokenWorker extends Worker {
    private static final String TAG = "MyWorker";
    private final Context mContext;

    public TokenWorker(@NonNull final Context ctx, @NonNull WorkerParameters params) {
        super(ctx, params);
        mContext = ctx;
    }

    @NonNull
    @Override
    public Result doWork() {
        LogUtils.d(TAG, "doWork for Token");
        UserPreference userPreference = new UserPreference(getApplicationContext());

        // No login is treated as success here, unlike in SyncRequestWorker, which returns failure.
        if (!userPreference.isLoggedIn()) {
            return Result.success();
        }
        UserSessionModel userDetails = userPreference.getUserDetails();

        // Each link in the chain is null-checked, and an employee id of 0 is treated as no
        // employee, so the update is skipped.
        if (userDetails != null && userDetails.getEmployeeModel() != null && userDetails.getEmployeeModel().getId() != 0) {
            APIHelper.getInstance().onFCMUpdateData(mContext, userDetails, new APIHelper.FCMApiListener() {
                @Override
                public void onStartProcess() {

                }

                @Override
                public void onError(String msg) {
                    LogUtils.e("FCM UPDATE ERROR :", msg);
                }

                @Override
                public void onSuccess() {
                }
            });
        }


        return Result.success();
    }
}
