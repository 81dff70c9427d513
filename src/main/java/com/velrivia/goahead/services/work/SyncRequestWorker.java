/*
 * Background job that uploads approval requests stored in the local database and deletes each one
 * locally once the server accepts it. createWork checks for a logged-in user, then for an internet
 * connection, then fetches all stored requests through the database helper's listener. The
 * requests are fanned out on the computation scheduler. Each one goes to one of two API calls
 * chosen by its company ids, and the deletion runs in that call's success callback. The returned
 * Single does not wait for any of this, so the job's result depends only on the login check.
 */
package com.velrivia.goahead.services.work;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.RxWorker;
import androidx.work.WorkerParameters;

import com.velrivia.goahead.base.APIHelper;
import com.velrivia.goahead.base.UserPreference;
import com.velrivia.goahead.database.deoHelper.ApprovalRequestHelper;
import com.velrivia.goahead.model.ApprovalRequestModel;
import com.velrivia.goahead.services.connectivity.ConnectionUtils;
import com.velrivia.goahead.utils.LogUtils;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class SyncRequestWorker extends RxWorker {
    private static final String TAG = "MyWorker";
    /**
     * The constructor's context, used for the connectivity check, the database helper and the API
     * calls; preferences use the application context instead.
     */
    final Context mContext;
    /**
     * Subscription to the upload pipeline, assigned each time a non-empty request list arrives.
     */
    Disposable myDisposable;

    public SyncRequestWorker(@NonNull final Context ctx, @NonNull WorkerParameters params) {
        super(ctx, params);
        mContext = ctx;
    }

    @NonNull
    @Override
    public Single<Result> createWork() {
        LogUtils.d(TAG, "doWork for Token");
        UserPreference userPreference = new UserPreference(getApplicationContext());

        // Without a login the job returns failure, while the offline and empty-list cases below
        // report success.
        if (!userPreference.isLoggedIn()) {
            return Single.just(Result.failure());
        }

        // When offline, nothing is read or sent, and the stored requests stay in the database.
        if (ConnectionUtils.getInstance().isConnectingToInternet(mContext)) {
            ApprovalRequestHelper.getInstance(mContext).getAllApprovalRequest(new ApprovalRequestHelper.ApprovalRequestModelListener() {
                @Override
                public void onApprovalRequestModel(List<ApprovalRequestModel> approvalRequestModels) {
                    if (approvalRequestModels.size() > 0) {
                        // Each stored request is sent to the server and deleted locally once accepted
                        myDisposable = Observable.fromIterable(approvalRequestModels)
                                .flatMap(model -> Observable.fromCallable(() -> {
                                    // Both company ids 0 selects onAddRequestPoAndInvoice, and
                                    // both non-zero selects onAddRequestInternalTransfer. A model
                                    // with exactly one id of 0 matches neither branch, is only
                                    // passed through, and stays stored.
                                    if (model.getFromCompanyId() == 0 && model.getToCompanyId() == 0) {
                                        APIHelper.getInstance().onAddRequestPoAndInvoice(mContext, model, new APIHelper.AddRequestApiListener() {
                                            @Override
                                            public void onStartProcess() {
                                            }

                                            @Override
                                            public void onSuccess() {
                                                // The local row is deleted by its auto id only after
                                                // the server reports success, so onError leaves it
                                                // stored.
                                                ApprovalRequestHelper.getInstance(mContext).onDeleteById(model.getAutoId(), new ApprovalRequestHelper.ApprovalDeleteListener() {
                                                    @Override
                                                    public void onSuccess() {
                                                        LogUtils.e("API Call : ", String.valueOf(model.getAutoId()));
                                                    }
                                                });
                                            }

                                            @Override
                                            public void onError(String msg) {

                                            }
                                        });

                                    }

                                    if (model.getFromCompanyId() != 0 && model.getToCompanyId() != 0) {
                                        APIHelper.getInstance().onAddRequestInternalTransfer(mContext, model, new APIHelper.AddRequestApiListener() {
                                            @Override
                                            public void onStartProcess() {
                                            }

                                            @Override
                                            public void onSuccess() {
                                                LogUtils.e("API Call DONE ID : ", String.valueOf(model.getAutoId()));
                                                ApprovalRequestHelper.getInstance(mContext).onDeleteById(model.getAutoId(), new ApprovalRequestHelper.ApprovalDeleteListener() {
                                                    @Override
                                                    public void onSuccess() {
                                                        LogUtils.e("API Call : ", String.valueOf(model.getAutoId()));
                                                    }
                                                });
                                            }

                                            @Override
                                            public void onError(String msg) {

                                            }
                                        });
                                    }
                                    // The callable returns the model as soon as the API call has
                                    // been started, not when it finishes. The list collected from
                                    // these models therefore only shows that every request was
                                    // dispatched.
                                    return model;
                                }).subscribeOn(Schedulers.computation()))
                                .toList()
                                .observeOn(Schedulers.io()).doOnError(throwable -> LogUtils.e(TAG, "Throwable " + throwable.getMessage()))
                                .subscribe(requestModels -> LogUtils.e(TAG, "API Method -->>> : DONE"));
                    }
                }

                @Override
                public void onDataNotAvailable() {

                }
            });
        }
        // Success is returned without waiting for the listener-driven uploads and deletions.
        return Single.just(Result.success());
    }
}
