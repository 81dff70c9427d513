/*
 * Reacts to connectivity broadcasts by reporting the current state to the listener given at
 * construction. When online with a logged-in user, it reschedules the FCM token job if an FCM id
 * is stored, then starts the master and offline-request work.
 */
package com.velrivia.goahead.services.connectivity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.velrivia.goahead.base.UserPreference;
import com.velrivia.goahead.utils.FirebaseToken;

public class ConnectivityReceiver extends BroadcastReceiver {
    private ConnectivityReceiverListener mConnectivityReceiverListener;

    ConnectivityReceiver(ConnectivityReceiverListener mConnectivityReceiverListener) {
        this.mConnectivityReceiverListener = mConnectivityReceiverListener;
    }

    public static boolean isConnected(Context context) {
        // onReceive calls this twice, and each call checks the connection anew.
        return ConnectionUtils.getInstance().isConnectingToInternet(context);
    }

    @Override
    public void onReceive(Context context, Intent arg) {
        UserPreference mUserPreference = new UserPreference(context);
        // The listener hears every change, even when logged out, so it must be non-null.
        mConnectivityReceiverListener.onNetworkConnectionChanged(isConnected(context));
        // The work below belongs to a session, so nothing starts while nobody is logged in.
        if (isConnected(context) && mUserPreference.isLoggedIn()) {
            //sync offline values
            if (!TextUtils.isEmpty(mUserPreference.getUserDetails().getEmployeeModel().getFCMId())) {
                // Skipped when the stored FCM id is empty; the two work starts below run either
                // way.
                FirebaseToken.getInstance().scheduleJob(context, mUserPreference.getUserDetails().getEmployeeModel().getFCMId());
            }
            mUserPreference.onStartMasterWork(context);
            mUserPreference.onStartOfflineRequestWork(context);
        }
    }

    public interface ConnectivityReceiverListener {
        void onNetworkConnectionChanged(boolean isConnected);
    }
}
