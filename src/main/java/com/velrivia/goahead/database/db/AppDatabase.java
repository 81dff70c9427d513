/*
 * Declares the database's DAO accessors as abstract methods, one per DAO type; AppDatabase_Impl
 * supplies the bodies, building each DAO lazily and returning that same object on later calls, so
 * callers get DAOs through a database instance instead of constructing them.
 */
package com.velrivia.goahead.database.db;

import androidx.room.RoomDatabase;

import com.velrivia.goahead.database.deoModel.ApprovalRequestDao;
import com.velrivia.goahead.database.deoModel.ApproverModelsDab;
import com.velrivia.goahead.database.deoModel.ExpenseModelsDao;
import com.velrivia.goahead.database.deoModel.NotificationModelDab;
import com.velrivia.goahead.database.deoModel.PaymentMethodDao;
import com.velrivia.goahead.database.deoModel.RejectionModelDab;

public abstract class AppDatabase extends RoomDatabase {
    public abstract ApprovalRequestDao onApprovalRequestDao();
    public abstract ExpenseModelsDao onExpenseModelsDao();
    public abstract PaymentMethodDao onPaymentMethodDao();
    public abstract ApproverModelsDab onApprovalModelsDab();
    public abstract RejectionModelDab onRejectionModelDab();
    public abstract NotificationModelDab onNotificationModelDab();
}
