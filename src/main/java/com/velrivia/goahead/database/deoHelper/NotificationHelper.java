/*
 * Stores and reads app notifications in Room for callers that need the full list, a signal that
 * any exist, or a single upsert. Reads run on the IO scheduler and report on the main thread.
 * insertMethod writes on the caller's thread, and deleteAll deletes on IO and only logs the
 * result. A single lazily created instance holds the notification DAO fetched once at
 * construction.
 */
package com.velrivia.goahead.database.deoHelper;

import android.annotation.SuppressLint;
import android.content.Context;

import com.velrivia.goahead.database.db.LocalCacheManager;
import com.velrivia.goahead.database.deoModel.NotificationModelDab;
import com.velrivia.goahead.database.repo.local.NotificationLocalRepo;
import com.velrivia.goahead.model.NotificationModel;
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
public class NotificationHelper implements NotificationLocalRepo {

    private static NotificationHelper ourInstance;
    /**
     * Fetched once in the constructor; every method works through this DAO, and the class keeps no
     * reference to the database itself.
     */
    private NotificationModelDab mMethodDao;
    private String TAG = NotificationHelper.class.getSimpleName();


    private NotificationHelper(Context context) {
        mMethodDao = LocalCacheManager.getInstance(context).getAppDatabase().onNotificationModelDab();
    }

    /**
     * The context is used only when the instance is first built; later calls ignore it.
     */
    public static NotificationHelper getInstance(Context context) {
        if (ourInstance == null) {
            ourInstance = new NotificationHelper(context);
        }
        return ourInstance;
    }

    /**
     * onNotificationList fires only when at least two rows exist; the size check alone is enough,
     * since the isEmpty test adds nothing. Example: one stored notification goes to
     * onLessThenOneNotification, the same path as zero rows or a failed query.
     */
    public void getAllNotification(NotificationListener listener) {
        final List<NotificationModel> itemModels = new ArrayList<>();

        Completable.fromAction(() -> itemModels.addAll(mMethodDao.getAllNotification()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CompletableObserver() {
                    @Override
                    public void onSubscribe(Disposable d) {}

                    @Override
                    public void onComplete() {
                        if (listener != null) {
                            if (!itemModels.isEmpty() && itemModels.size() > 1) {
                                listener.onNotificationList(itemModels);
                            } else {
                                listener.onLessThenOneNotification();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (listener != null) {
                            listener.onLessThenOneNotification();
                        }
                    }
                });
    }

    /**
     * Reads all notifications only to learn whether any exist. onDelete fires when at least one
     * row is stored, so one row triggers it and zero rows do not, and a failed query stays silent.
     * The list contents are never passed on.
     */
    public void getNotifications(NotificationsListener listener) {
        final List<NotificationModel> itemModels = new ArrayList<>();

        Completable.fromAction(() -> itemModels.addAll(mMethodDao.getAllNotification()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CompletableObserver() {
                    @Override
                    public void onSubscribe(Disposable d) {}

                    @Override
                    public void onComplete() {
                        if (listener != null) {
                            if (itemModels.size() > 0) {
                                listener.onDelete();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                    }
                });
    }

    /**
     * The single model is wrapped in a one-item list so it can go through the same upsert pipeline
     * as the list-based helpers. The lookup uses notification_id. The write happens on the
     * calling thread, so a read started after it sees the row; the caller gets no result beyond
     * the log.
     */
    @Override
    public void insertMethod(NotificationModel notificationModel) {
        List<NotificationModel> notificationModels = new ArrayList<>();
        notificationModels.add(notificationModel);
        Observable.fromIterable(notificationModels)
                .flatMap(notification ->
                        Observable.fromCallable(() -> {
                            if (!(mMethodDao.findById(notification.getNotification_id()))) {
                                mMethodDao.insert(notification);
                            } else {
                                mMethodDao.update(notification);
                            }
                            return notification;
                        })
                )
                .toList()
                .observeOn(Schedulers.io())
                .doOnError(e -> LogUtils.e(TAG, "Throwable " + e.getMessage()))
                .subscribe(list -> LogUtils.e(TAG, "Notification insert -->>>" + " : DONE"), e -> { });
    }

    /**
     * Unlike the deleteAll of the other helpers, this one deletes on the IO thread and reports
     * only through log lines: one on success, and the Throwable message on failure.
     */
    @Override
    public void deleteAll() {


        Completable.fromAction(() -> mMethodDao.onDeleteAllNotification())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CompletableObserver() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onComplete() {
                        LogUtils.e("NOTIFICATION All :", "DELETE");
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.e("NOTIFICATION ERROR :", e.getMessage());
                    }
                });
    }

    public interface NotificationListener {
        void onNotificationList(List<NotificationModel> notifications);

        void onLessThenOneNotification();
    }

    /**
     * Its one method is called when the stored list is non-empty.
     */
    public interface NotificationsListener {
        void onDelete();
    }
}
