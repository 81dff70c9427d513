/*
 * Caches a company's payment methods in Room. getAllPayment loads the methods of one company and
 * returns them on the main thread, and insertMethod upserts a list in the background, matching
 * rows by payment method name. A single lazily created instance keeps the DAO fetched once at
 * construction. Write failures are only logged.
 */
package com.velrivia.goahead.database.deoHelper;

import android.annotation.SuppressLint;
import android.content.Context;

import com.velrivia.goahead.database.db.LocalCacheManager;
import com.velrivia.goahead.database.deoModel.PaymentMethodDao;
import com.velrivia.goahead.database.repo.local.PaymentMethodLocalRepo;
import com.velrivia.goahead.model.PaymentMethod;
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
public class PaymentMethodHelper implements PaymentMethodLocalRepo {

    private static PaymentMethodHelper ourInstance;
    private PaymentMethodDao mMethodDao;
    private String TAG = PaymentMethodHelper.class.getSimpleName();

    private PaymentMethodHelper(Context context) {
        mMethodDao = LocalCacheManager.getInstance(context).getAppDatabase().onPaymentMethodDao();
    }

    /**
     * The context is used only when the instance is created; later calls return the same object.
     */
    public static PaymentMethodHelper getInstance(Context context) {
        if (ourInstance == null) {
            ourInstance = new PaymentMethodHelper(context);
        }
        return ourInstance;
    }

    /**
     * An empty result calls neither listener method; only a failed query reaches
     * onDataNotAvailable.
     */
    public void getAllPayment(int companyId, PaymentMethodListener listener) {
        final List<PaymentMethod> itemModels = new ArrayList<>();

        Completable.fromAction(() -> itemModels.addAll(mMethodDao.getAllPaymentMethod(companyId)))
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
                                listener.onPaymentMethodList(itemModels);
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

    public interface PaymentMethodListener {
        void onPaymentMethodList(List<PaymentMethod> methodList);
        void onDataNotAvailable();
    }

    @Override
    public void insertMethod(List<PaymentMethod> methods) {
        // Each method is upserted in its own callable on the computation scheduler; toList waits
        // for all before the single DONE log, and an empty input still logs DONE.
        Observable.fromIterable(methods)
                .flatMap(type ->
                        Observable.fromCallable(() -> {
                            // The existence check uses the payment method name, not a numeric id,
                            // so two methods with the same name are treated as one row.
                            if (!(mMethodDao.findById(type.getPaymentMethodName()))) {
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
                .subscribe(list -> LogUtils.e(TAG, "Payment Method -->>>" + " : DONE"), e -> { });
    }

    @Override
    public void deleteAll() {
        // Runs on the calling thread, since no scheduler is set, and gives no error callback.
        Completable.fromAction(() -> mMethodDao.onDeleteAllCompanyPaymentMethod()).subscribe();
    }

}
