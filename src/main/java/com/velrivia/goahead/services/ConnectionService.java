package com.velrivia.goahead.services;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.widget.Toast;

import com.velrivia.goahead.services.connectivity.ConnectionUtils;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Started service that checks connectivity on a Timer thread. It reports each result to a callback
 * object built from a class name passed in the start intent.
 */
public class ConnectionService extends Service {
    public static String TAG_ACTIVITY_NAME = "SplashScreen";
    public static String TAG_INTERVAL = "interval";
    private Timer mTimer = null;
    ConnectionServiceCallback mConnectionServiceCallback;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }




    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Poll period in seconds, defaulting to 10, which gives a 10000 ms timer period. Zero
        // would make scheduleAtFixedRate throw IllegalArgumentException.
        // A sticky restart hands in a null intent, which keeps the defaults.
        int interval = intent == null ? 10 : intent.getIntExtra(TAG_INTERVAL, 10);
        String clsName = intent == null ? null : intent.getStringExtra(TAG_ACTIVITY_NAME);
        if (clsName != null) {
            // The callback is instantiated from the class name passed in the intent
            try {
                // The named class needs an accessible no-arg constructor. If creation fails, the
                // callback stays null and the checks only show their toasts.
                mConnectionServiceCallback = (ConnectionServiceCallback) Class.forName(clsName).newInstance();
            } catch (InstantiationException | IllegalAccessException | ClassNotFoundException e){
                e.printStackTrace();
            }
        }
        // A repeated start replaces the running timer, so only one keeps polling.
        if (mTimer != null) {
            mTimer.cancel();
        }
        mTimer = new Timer();
        // Delay 0 runs the first check at once, then once per period.
        mTimer.scheduleAtFixedRate(new CheckForConnection(), 0, interval * 1000);
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        // Cancelling ends the timer thread, so no further checks run.
        mTimer.cancel();
        super.onDestroy();
    }


    class CheckForConnection extends TimerTask {
        @Override
        public void run() {
            isNetworkAvailable();
        }
    }

    private void isNetworkAvailable() {
        if (ConnectionUtils.getInstance().isConnectingToInternet(getApplicationContext())) {
           // run() executes on the Timer's thread, so toasts are posted to the main looper. The
           // callback itself is still called on the timer thread.
           new Handler(Looper.getMainLooper()).post(() ->
                    Toast.makeText(getApplicationContext(), "Internet available", Toast.LENGTH_LONG).show());
            if (mConnectionServiceCallback != null) {
                mConnectionServiceCallback.hasInternetConnection();
            }

        } else {
            new Handler(Looper.getMainLooper()).post(() ->
                    Toast.makeText(getApplicationContext(), "Internet not available", Toast.LENGTH_LONG).show());
            if (mConnectionServiceCallback != null) {
                mConnectionServiceCallback.hasNoInternetConnection();
            }

        }
    }

    public interface ConnectionServiceCallback {
        void hasInternetConnection();

        void hasNoInternetConnection();
    }
}
