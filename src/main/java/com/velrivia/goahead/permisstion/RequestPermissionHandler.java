/*
 * Filters the requested permissions down to those not yet granted, asks the system only for those,
 * and later turns the system's answer into one onSuccess or onFailed call. requestPermission has
 * to run first, because it stores the request code and listener that onRequestPermissionsResult
 * checks, and the activity's own result callback has to forward its results to that method.
 */
package com.velrivia.goahead.permisstion;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * Asks for the permissions not yet granted and reports whether all of them are.
 */
public class RequestPermissionHandler {
    /**
     * Both fields are overwritten by each requestPermission call, so only the latest request's
     * result is reported.
     */
    private int mRequestCode;
    private RequestPermissionListener mListener;

    public void requestPermission(Activity activity, String[] permissions, int requestCode,
                                  RequestPermissionListener listener) {
        mRequestCode = requestCode;
        mListener = listener;
        List<String> unGranted = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                unGranted.add(permission);
            }
        }
        // When every permission is already held, no dialog is shown and onSuccess runs at once,
        // inside this call.
        if (unGranted.isEmpty()) {
            listener.onSuccess();
        } else {
            ActivityCompat.requestPermissions(activity, unGranted.toArray(new String[0]), requestCode);
        }
    }

    public void onRequestPermissionsResult(int requestCode, int[] grantResults) {
        if (requestCode != mRequestCode || mListener == null) {
            return;
        }
        // An empty result array counts as failure. Otherwise each result is ANDed in, e.g.
        // {GRANTED, DENIED} gives true & false = false, so onFailed runs.
        boolean granted = grantResults.length > 0;
        for (int result : grantResults) {
            granted &= result == PackageManager.PERMISSION_GRANTED;
        }
        if (granted) {
            mListener.onSuccess();
        } else {
            mListener.onFailed();
        }
    }

    public interface RequestPermissionListener {
        void onSuccess();

        void onFailed();
    }
}
