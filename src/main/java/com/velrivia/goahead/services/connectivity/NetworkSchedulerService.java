/*
 * Ties a connectivity receiver to the lifetime of the job. The receiver is built once in onCreate,
 * registered for the connectivity action in onStartJob and unregistered in onStopJob, so a start
 * has to come before each stop.
 */
package com.velrivia.goahead.services.connectivity;

import android.app.job.JobParameters;
import android.app.job.JobService;
import android.content.Intent;
import android.content.IntentFilter;

import com.velrivia.goahead.base.Constants;

/**
 * The job the dashboard schedules: while it runs, ConnectivityReceiver hears connectivity changes
 * and restarts the background work.
 */
public class NetworkSchedulerService extends JobService implements ConnectivityReceiver.ConnectivityReceiverListener {
    private ConnectivityReceiver mConnectivityReceiver;

    @Override
    public void onCreate() {
        super.onCreate();
        mConnectivityReceiver = new ConnectivityReceiver(this);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_NOT_STICKY;
    }

    @Override
    public boolean onStartJob(JobParameters params) {
        registerReceiver(mConnectivityReceiver, new IntentFilter(Constants.CONNECTIVITY_ACTION));
        // Returning true keeps the job active after this method returns, which keeps the receiver
        // registered.
        return true;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        unregisterReceiver(mConnectivityReceiver);
        // True asks the scheduler to reschedule the job, so listening can resume later.
        return true;
    }

    @Override
    public void onNetworkConnectionChanged(boolean isConnected) {
    }
}
