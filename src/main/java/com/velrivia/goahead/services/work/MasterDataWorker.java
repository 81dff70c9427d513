/*
 * Background job that, when user preferences hold a logged-in session, asks the shared API helper
 * to load master data for that session. The load is only started, with a listener, and is not
 * awaited. createWork returns a Single that has already succeeded, so the job reports success
 * whether the load later succeeds or fails. Failures reach only the error log.
 */
package com.velrivia.goahead.services.work;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.RxWorker;
import androidx.work.WorkerParameters;

import com.velrivia.goahead.base.APIHelper;
import com.velrivia.goahead.base.UserPreference;
import com.velrivia.goahead.base.UserSessionModel;
import com.velrivia.goahead.utils.LogUtils;

import io.reactivex.Single;
import io.reactivex.SingleSource;

public class MasterDataWorker extends RxWorker {
    private static final String TAG = "MasterWorker";

    public MasterDataWorker(@NonNull Context appContext, @NonNull WorkerParameters workerParams) {
        super(appContext, workerParams);
    }

    @NonNull
    @Override
    public Single<Result> createWork() {
        UserPreference userPreference = new UserPreference(getApplicationContext());
        UserSessionModel userSessionModel = userPreference.getUserDetails();

        LogUtils.d(TAG, "doWork for MasterWorker");

        // A null session, or one not marked as logged in, skips the load entirely, and the job
        // still reports success.
        if (userSessionModel != null && userSessionModel.isLogin()) {
            APIHelper.getInstance().onMasterDataLoad(getApplicationContext(), userSessionModel, new APIHelper.MasterApiListener() {
                @Override
                public void onStartProcess() {

                }

                @Override
                public void onError(String msg) {
                    LogUtils.e("MASTER WORK : ", "doWork ----> ERROR : " + msg);
                }

                @Override
                public void onSuccess(SingleSource<Result> resultSingle) {
                }
            });
        }
        return Single.just(Result.success());
    }
}
