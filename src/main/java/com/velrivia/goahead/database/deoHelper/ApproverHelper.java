/*
 * Caches approver records in Room. Reads return the whole table to a listener on the main thread,
 * and writes upsert a list row by row in the background. A single lazily created instance keeps
 * the DAO taken once from the shared database. insertMethod and deleteAll fulfil the local
 * repository contract and report nothing back beyond a log line.
 */
package com.velrivia.goahead.database.deoHelper;

import android.annotation.SuppressLint;
import android.content.Context;

import com.velrivia.goahead.database.db.AppDatabase;
import com.velrivia.goahead.database.db.LocalCacheManager;
import com.velrivia.goahead.database.deoModel.ApproverModelsDab;
import com.velrivia.goahead.database.repo.local.ApproversLocalRepo;
import com.velrivia.goahead.model.ApproverModel;
import com.velrivia.goahead.utils.LogUtils;

import io.reactivex.Completable;
import io.reactivex.CompletableObserver;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("CheckResult")
public class ApproverHelper implements ApproversLocalRepo {

    private static ApproverHelper ourInstance;
    private AppDatabase mDatabase;
    private ApproverModelsDab mMethodDao;
    private String TAG = ApproverHelper.class.getSimpleName();


    private ApproverHelper(Context context) {
        mDatabase = LocalCacheManager.getInstance(context).getAppDatabase();
        mMethodDao = mDatabase.onApprovalModelsDab();
    }

    /**
     * The context is used only on the first call; later calls return the cached instance.
     */
    public static ApproverHelper getInstance(Context context) {
        if (ourInstance == null) {
            ourInstance = new ApproverHelper(context);
        }
        return ourInstance;
    }

    /**
     * Both an empty table and a failed query end in onDataNotAvailable, so onApproverList is only
     * ever given a non-empty list.
     */
    public void getAllApprovers(ApproversListener listener) {
        final List<ApproverModel> itemModels = new ArrayList<>();

        Completable.fromAction(() -> itemModels.addAll(mMethodDao.getAllApprovers()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CompletableObserver() {
                    @Override
                    public void onSubscribe(Disposable d) {}

                    @Override
                    public void onComplete() {
                        if (listener != null) {
                            if (!itemModels.isEmpty()) {
                                listener.onApproverList(itemModels);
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

    public interface ApproversListener {
        void onApproverList(List<ApproverModel> approvers);
        void onDataNotAvailable();
    }

    /**
     * Each approver is checked by id and then inserted or updated in its own callable on the
     * computation scheduler. flatMap merges the results without keeping input order, and toList
     * waits for all of them before the single DONE log. An empty input list still logs DONE. A
     * thrown write ends the stream and is logged, while rows already written stay.
     */
    @Override
    public void insertMethod(List<ApproverModel> approverModelList) {
        Observable.fromIterable(approverModelList)
                .flatMap(approver ->
                        Observable.fromCallable(() -> {
                            if (!(mMethodDao.findById(approver.getId()))) {
                                mMethodDao.insert(approver);
                            } else {
                                mMethodDao.update(approver);
                            }
                            return approver;
                        }).subscribeOn(Schedulers.computation())
                )
                .toList()
                .observeOn(Schedulers.io())
                .doOnError(e -> LogUtils.e(TAG, "Throwable " + e.getMessage()))
                .subscribe(list -> LogUtils.e(TAG, "Approver Method -->>>"+" : DONE"), e -> { });
    }

    @Override
    public void deleteAll() {
        // With no subscribeOn, the delete runs on the calling thread before subscribe returns, and
        // no error callback is given.
        Completable.fromAction(() -> mMethodDao.onDeleteAllApprovers()).subscribe();
    }
}
