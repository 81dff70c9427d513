/*
 * Runs reads and writes of approval requests against the Room DAO on the IO scheduler and reports
 * each outcome to a listener on the main thread. Each async method wraps its DAO call in a
 * Completable. Reads fill a local list on the IO thread, and onComplete hands that list on once
 * the work has finished. One lazily created instance holds the database taken from
 * LocalCacheManager. A null listener is allowed; results and errors are then dropped.
 */
package com.velrivia.goahead.database.deoHelper;

import android.annotation.SuppressLint;
import android.content.Context;

import com.velrivia.goahead.database.db.AppDatabase;
import com.velrivia.goahead.database.db.LocalCacheManager;
import com.velrivia.goahead.database.deoModel.ApprovalRequestDao;
import com.velrivia.goahead.model.ApprovalRequestModel;

import io.reactivex.Completable;
import io.reactivex.CompletableObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("CheckResult")
public class ApprovalRequestHelper {

    private static ApprovalRequestHelper ourInstance;

    private AppDatabase mDatabase;

    /**
     * The context is used only when the instance is first created; later calls return the cached
     * instance and ignore their argument.
     */
    public static ApprovalRequestHelper getInstance(Context context) {
        if (ourInstance == null) {
            ourInstance = new ApprovalRequestHelper(context);
        }
        return ourInstance;
    }

    private ApprovalRequestHelper(Context context) {
        mDatabase = LocalCacheManager.getInstance(context).getAppDatabase();
    }

    /**
     * Loads the requests that match both requestType and requestStatus. The listener also receives
     * an empty list when nothing matches, and gets onDataNotAvailable only when the query throws.
     */
    public void onRetrieveAllApprovalRequest(String requestType, String requestStatus, ApprovalRequestListener listener) {
        final List<ApprovalRequestModel> itemModels = new ArrayList<>();

        Completable.fromAction(() -> itemModels.addAll(mDatabase.onApprovalRequestDao().getAllRequestWithFiles(requestType, requestStatus)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CompletableObserver() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onComplete() {
                        if (listener != null) {
                            listener.onApprovalReqData(itemModels);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (listener != null) {
                            listener.onDataNotAvailable();
                        }
                    }
                });
    }

    /**
     * Loads every request with no filter. Unlike onRetrieveAllApprovalRequest, an empty result
     * calls neither listener method, so only a thrown query reaches onDataNotAvailable.
     */
    public void getAllApprovalRequest(ApprovalRequestModelListener listener) {
        final List<ApprovalRequestModel> itemModels = new ArrayList<>();

        Completable.fromAction(() -> itemModels.addAll(mDatabase.onApprovalRequestDao().getAllApprovalRequest()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new CompletableObserver() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onComplete() {
                if (listener != null) {
                    if(itemModels.size()>0){
                        listener.onApprovalRequestModel(itemModels);
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                if (listener != null) {
                    listener.onDataNotAvailable();
                }
            }
        });
    }

    public void addRequestApprovalRequest(final ApprovalRequestModel requestModel, ApprovalAddListener addListener) {
        Completable.fromAction(() -> {
            ApprovalRequestDao dao = mDatabase.onApprovalRequestDao();
            // Inserts unless the model has a non-zero autoId and a row with its id exists.
            // Example: autoId 0 inserts without calling findById, because of short-circuiting;
            // autoId 7 with a matching id takes the else branch. The existence check uses getId(),
            // while the update targets getAutoId().
            if (!(requestModel.getAutoId() != 0 && dao.findById(requestModel.getId()))) {
                mDatabase.onApprovalRequestDao().insert(requestModel);
            } else {
                // This branch writes only the sync flag of the row with this autoId; other changed
                // fields of requestModel are not stored here.
                mDatabase.onApprovalRequestDao().update(requestModel.isSync(), requestModel.getAutoId());
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new CompletableObserver() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onComplete() {
                if (addListener != null) {
                    // The listener gets back the same model object that was passed in.
                    addListener.onSuccess(requestModel);
                }
            }

            @Override
            public void onError(Throwable e) {
                if (addListener != null) {
                    // The Throwable is dropped, so the listener only learns that the write failed.
                    addListener.onError("");
                }
            }
        });
    }

    /**
     * Hands the whole model to the DAO update and reports success with the same object; a failure
     * reaches onError with no detail from the Throwable.
     */
    public void updateApprovalRequest(ApprovalRequestModel requestModel, ApprovalAddListener addListener) {
        Completable.fromAction(() -> mDatabase.onApprovalRequestDao().updateApprovalRequest(requestModel))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CompletableObserver() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onComplete() {
                        if (addListener != null) {
                            addListener.onSuccess(requestModel);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (addListener != null) {
                            addListener.onError("");
                        }
                    }
                });
    }

    /**
     * Runs the DAO delete directly on the calling thread with no scheduler and no callback, so the
     * caller chooses the thread and the call blocks until the delete returns.
     */
    public void onDeleteAllApprovalRequest() {
        mDatabase.onApprovalRequestDao().onDeleteAllApprovalRequest();
    }

    /**
     * Deletes the row with this id on the IO thread and calls onSuccess on the main thread;
     * onError is empty, so on failure onSuccess simply never fires.
     */
    public void onDeleteById(int approvalRequestId, ApprovalDeleteListener addListener) {
        Completable.fromAction(() -> mDatabase.onApprovalRequestDao().onDeleteById(approvalRequestId))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CompletableObserver() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onComplete() {
                        if (addListener != null) {
                            addListener.onSuccess();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                });
    }

    public interface ApprovalRequestListener {
        void onApprovalReqData(List<ApprovalRequestModel> requestModels);
        void onDataNotAvailable();
    }

    public interface ApprovalRequestModelListener {
        void onApprovalRequestModel(List<ApprovalRequestModel> requestModels);
        void onDataNotAvailable();
    }

    /**
     * Shared by the add and update paths, both of which pass the same fixed message to onError.
     */
    public interface ApprovalAddListener {
        void onSuccess(ApprovalRequestModel requestModel);
        void onError(String error);
    }

    /**
     * Differs from ApprovalAddListener only in that onError carries no message.
     */
    public interface ApprovalUpdateListener {
        void onSuccess(ApprovalRequestModel requestModel);
        void onError();
    }

    public interface ApprovalDeleteListener {
        void onSuccess();
    }
}
