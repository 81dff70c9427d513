/*
 * Caches rejection reasons in the local Room database and hands them to callers through listener
 * callbacks. One shared instance gets its DAO from the app database. The read methods run the DAO
 * call on the RxJava io scheduler and deliver the result on the Android main thread. insertMethod
 * upserts a batch one model at a time, and deleteAll clears the table. A caller that passes a
 * listener gets one callback per request: either the data or onDataNotAvailable.
 */
package com.velrivia.goahead.database.deoHelper;

import android.content.Context;

import androidx.annotation.Nullable;

import com.velrivia.goahead.database.db.AppDatabase;
import com.velrivia.goahead.database.db.LocalCacheManager;
import com.velrivia.goahead.database.deoModel.RejectionModelDab;
import com.velrivia.goahead.database.repo.local.RejectionLocalRepo;
import com.velrivia.goahead.model.RejectionModel;
import com.velrivia.goahead.utils.LogUtils;

import io.reactivex.Completable;
import io.reactivex.CompletableObserver;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class RejectedHelper implements RejectionLocalRepo {

    /**
     * Created lazily by getInstance and then shared; the context from the first call is the one
     * used to open the database.
     */
    private static RejectedHelper ourInstance;

    /**
     * Log tag that insertMethod passes to LogUtils.
     */
    private String TAG = RejectedHelper.class.getSimpleName();
    /**
     * DAO that every query here goes through; set once in the constructor from mDatabase.
     */
    private RejectionModelDab mMethodDao;
    private AppDatabase mDatabase;

    public interface RejectionListener {
        void onRejectionList(List<RejectionModel> models);

        void onDataNotAvailable();

    }

    public interface RejectionByIdListener {
        void onRejectedReason(RejectionModel model);

        void onDataNotAvailable();

    }

    /**
     * Private, so instances come only from getInstance.
     */
    private RejectedHelper(Context context) {
        mDatabase = LocalCacheManager.getInstance(context).getAppDatabase();
        mMethodDao = mDatabase.onRejectionModelDab();
    }

    /**
     * Calls after the first return the existing instance and ignore their context argument.
     */
    public static RejectedHelper getInstance(Context context) {
        if (ourInstance == null) {
            ourInstance = new RejectedHelper(context);
        }
        return ourInstance;
    }


    public void getAllRejectionReasons(@Nullable final RejectionListener listener) {
        // Holder list: the lambda cannot assign a local variable, so the action on the io thread
        // fills this list and onComplete on the main thread reads it.
        final List<RejectionModel> itemModels = new ArrayList<>();
        Completable.fromAction(() -> itemModels.addAll(mMethodDao.getAllRejectionReasons()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CompletableObserver() {
                    // The disposable is not kept, so the query runs to completion even if the
                    // caller no longer wants it.
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    // An empty table gives onDataNotAvailable instead of an empty list, so
                    // onRejectionList always receives at least one model.
                    @Override
                    public void onComplete() {
                        if (listener != null) {
                            if (!itemModels.isEmpty()) {
                                listener.onRejectionList(itemModels);
                            } else {
                                listener.onDataNotAvailable();
                            }
                        }
                    }

                    // A failed query is reported the same way as an empty result, and the
                    // exception itself is dropped.
                    @Override
                    public void onError(Throwable e) {
                        if (listener != null) {
                            listener.onDataNotAvailable();
                        }
                    }

                });
    }
    public void getRejectionReasonsById(final int autoId, @Nullable final RejectionByIdListener listener) {
        final List<RejectionModel> itemModels = new ArrayList<>();
        // The list gets exactly one element, and that element is null when findByIdModel finds no
        // row.
        Completable.fromAction(() -> itemModels.add(mMethodDao.findByIdModel(autoId)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CompletableObserver() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onComplete() {
                        if (listener != null) {
                            // Checks for null as well as emptiness because the single element may
                            // be null; both cases end in onDataNotAvailable.
                            if (!itemModels.isEmpty() && itemModels.get(0) != null) {
                                listener.onRejectedReason(itemModels.get(0));
                            } else {
                                listener.onDataNotAvailable();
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


    @Override
    public void insertMethod(List<RejectionModel> list) {
        // Each model becomes its own inner Observable on the computation scheduler, so flatMap may
        // finish them out of order. toList waits for all of them before the single success log. An
        // error is logged by doOnError, and the empty error consumer keeps it from reaching
        // RxJava's global error handler.
        Observable.fromIterable(list)
                .flatMap(model -> Observable.fromCallable(() -> {
                    // Upsert: inserts when findById reports the id as absent, otherwise updates
                    // the stored row.
                    if (!mMethodDao.findById(model.getId())) {
                        mMethodDao.insert(model);
                    } else {
                        mMethodDao.update(model);
                    }
                    return model;
                }).subscribeOn(Schedulers.computation()))
                .toList()
                .observeOn(Schedulers.io())
                .doOnError(e -> LogUtils.e(TAG, "Throwable " + e.getMessage()))
                .subscribe(list1 -> LogUtils.e(TAG, "Approver Method -->>> : DONE"), e -> { });
    }

    @Override
    public void deleteAll() {
        // No scheduler is set, so the delete runs synchronously on the thread that calls
        // deleteAll.
        Completable.fromAction(() -> mMethodDao.onDeleteAllRejectionModel())
                .subscribe();
    }


}
