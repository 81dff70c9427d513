/*
 * Caches company expense types in Room and serves them to the main thread. getAllExpense puts a
 * selectable placeholder in front of the stored types, getExpenseById fetches one entry, and
 * insertMethod upserts a list in the background. Reads run on the IO scheduler with results handed
 * over through a local list that is read only after completion. A single lazily created instance
 * keeps the DAO fetched once at construction.
 */
package com.velrivia.goahead.database.deoHelper;

import android.annotation.SuppressLint;
import android.content.Context;

import com.velrivia.goahead.database.db.AppDatabase;
import com.velrivia.goahead.database.db.LocalCacheManager;
import com.velrivia.goahead.database.deoModel.ExpenseModelsDao;
import com.velrivia.goahead.database.repo.local.ExpenseMethodLocalRepo;
import com.velrivia.goahead.model.ExpenseTypeModel;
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
public class ExpenseTypeHelper implements ExpenseMethodLocalRepo {

    private static ExpenseTypeHelper ourInstance;
    private AppDatabase mDatabase;
    private ExpenseModelsDao mMethodDao;
    private String TAG = ExpenseTypeHelper.class.getSimpleName();


    private ExpenseTypeHelper(Context context) {
        mDatabase = LocalCacheManager.getInstance(context).getAppDatabase();
        mMethodDao = mDatabase.onExpenseModelsDao();
    }

    /**
     * The context matters only for the first call; the cached instance is returned afterwards.
     */
    public static ExpenseTypeHelper getInstance(Context context) {
        if (ourInstance == null) {
            ourInstance = new ExpenseTypeHelper(context);
        }
        return ourInstance;
    }

    /**
     * Returns the expense types for compID behind the placeholder. Example: three stored types for
     * the company give the listener four items, with index 0 the placeholder whose ids are 0.
     * Because the placeholder is added before the query, the list is never empty, so
     * onExpenseTypeList fires on every success, even when the company has no types.
     */
    public void getAllExpense(int compID, ExpenseMethodListener listener) {
        final List<ExpenseTypeModel> itemModels = new ArrayList<>();

        // Placeholder entry shown first in the list
        ExpenseTypeModel type = new ExpenseTypeModel();
        type.setCompanyExpenseTypeId(0);
        type.setCompanyId(0);
        type.setExpenseTypeName("Select");

        itemModels.add(type);

        Completable.fromAction(() -> itemModels.addAll(mMethodDao.getAllExpenseTypes(compID)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CompletableObserver() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onComplete() {
                        if (listener != null) {
                            if (!itemModels.isEmpty()) {
                                listener.onExpenseTypeList(itemModels);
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


    /**
     * Uses a list so that the single DAO result can be written on the IO thread and read on the
     * main thread. If the lookup yields null, that null is added and passed on as the item. A
     * failed query calls nothing.
     */
    public void getExpenseById(int id, ExpenseByIdListener listener) {
        final List<ExpenseTypeModel> itemModels = new ArrayList<>();

        Completable.fromAction(() -> itemModels.add(mMethodDao.getExpenseById(id)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CompletableObserver() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onComplete() {
                        if (listener != null) {
                            if (!itemModels.isEmpty()) {
                                listener.onExpanseModel(itemModels.get(0));
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                });
    }


    public interface ExpenseMethodListener {
        void onExpenseTypeList(List<ExpenseTypeModel> expenseTypes);
        void onDataNotAvailable();
    }

    public interface ExpenseByIdListener {
        void onExpanseModel(ExpenseTypeModel expenseType);
    }

    @Override
    public void insertMethod(List<ExpenseTypeModel> expenseTypes) {
        // Upserts each type in parallel on the computation scheduler, then logs once after all
        // have finished; errors are logged and otherwise dropped.
        Observable.fromIterable(expenseTypes)
                .flatMap(type ->
                        Observable.fromCallable(() -> {
                            // The existence check takes both the company expense type id and the
                            // company id.
                            if (!(mMethodDao.findById(type.getCompanyExpenseTypeId(), type.getCompanyId()))) {
                                mMethodDao.insert(type);
                            } else {
                                mMethodDao.update(type);
                            }
                            return type;
                        }).subscribeOn(Schedulers.computation())
                )
                .toList()
                .observeOn(Schedulers.io())
                .doOnError(e -> LogUtils.e(TAG, "Throwable " + e.getMessage()))
                .subscribe(list -> LogUtils.e(TAG, "Expense Method -->>>"+" : DONE"), e -> { });
    }

    @Override
    public void deleteAll() {
        // Runs on the calling thread, since no scheduler is set, and gives no error callback.
        Completable.fromAction(() -> mMethodDao.onDeleteAllExpenseTypes()).subscribe();
    }
}
