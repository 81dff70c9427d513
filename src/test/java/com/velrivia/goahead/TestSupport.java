package com.velrivia.goahead;

import com.velrivia.goahead.database.db.LocalCacheManager;
import com.velrivia.goahead.database.deoHelper.ApprovalRequestHelper;
import com.velrivia.goahead.database.deoHelper.ApproverHelper;
import com.velrivia.goahead.database.deoHelper.ExpenseTypeHelper;
import com.velrivia.goahead.database.deoHelper.NotificationHelper;
import com.velrivia.goahead.database.deoHelper.PaymentMethodHelper;
import com.velrivia.goahead.database.deoHelper.RejectedHelper;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

/** Test helpers: RxJava on the test thread, and the app's singletons dropped between tests. */
public final class TestSupport {

    private TestSupport() {
    }

    /** Runs the io, computation and main-thread schedulers on the calling thread. */
    public static void synchronousRx() {
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        RxJavaPlugins.setComputationSchedulerHandler(s -> Schedulers.trampoline());
        RxAndroidPlugins.setMainThreadSchedulerHandler(s -> Schedulers.trampoline());
    }

    /** Each test gets a fresh database: the singletons that hold it are dropped. */
    public static void resetSingletons() {
        RxJavaPlugins.reset();
        RxAndroidPlugins.reset();
        for (Class<?> type : new Class<?>[]{LocalCacheManager.class, ApprovalRequestHelper.class, ApproverHelper.class,
                ExpenseTypeHelper.class, NotificationHelper.class, PaymentMethodHelper.class, RejectedHelper.class}) {
            for (Field field : type.getDeclaredFields()) {
                if (Modifier.isStatic(field.getModifiers()) && field.getType() == type) {
                    try {
                        field.setAccessible(true);
                        field.set(null, null);
                    } catch (IllegalAccessException e) {
                        throw new AssertionError(e);
                    }
                }
            }
        }
    }
}
