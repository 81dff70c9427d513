/*
 * Offers a connectivity check and a notification clear-out through one shared, stateless instance.
 * Each method works only from the Context passed in.
 */
package com.velrivia.goahead.services.connectivity;

import android.app.NotificationManager;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.velrivia.goahead.database.deoHelper.NotificationHelper;

/**
 * Connectivity check, and the clearing of shown and stored notifications when the app is opened.
 */
public class ConnectionUtils {
    private static final ConnectionUtils INSTANCE = new ConnectionUtils();

    public static ConnectionUtils getInstance() {
        return INSTANCE;
    }

    private ConnectionUtils() {
    }

    public boolean isConnectingToInternet(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing system service and the absence of an active network both give false rather
        // than an exception.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public void clearAllNotification(Context context) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager != null) {
            manager.cancelAll();
        }
        // The stored rows are deleted inside the callback given to getNotifications, so the
        // deletion happens whenever the helper calls back.
        NotificationHelper.getInstance(context).getNotifications(() -> NotificationHelper.getInstance(context).deleteAll());
    }
}
