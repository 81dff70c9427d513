/*
 * Thin wrappers over android.util.Log that write only when isLoggable() allows it.
 */
package com.velrivia.goahead.utils;

import android.util.Log;

public class LogUtils {
    public static void d(String tag, String msg) {
        if (isLoggable()) {
            Log.d(tag, msg);
        }
    }

    public static void i(String tag, String msg) {
        if (isLoggable()) {
            Log.i(tag, msg);
        }
    }

    public static void w(String tag, String msg, Exception e) {
        if (isLoggable()) {
            Log.w(tag, msg, e);
        }
    }

    public static void w(String tag, String msg) {
        if (isLoggable()) {
            Log.w(tag, msg);
        }
    }

    public static void e(String tag, String msg) {
        if (isLoggable()) {
            Log.e(tag, msg);
        }
    }

    public static void v(String tag, String msg) {
        if (isLoggable()) {
            Log.v(tag, msg);
        }
    }

    /**
     * Returning false turns every method in this class into a no-op, including the calls from
     * CompressorUtils and FirebaseToken; logging is switched on here.
     */
    private static boolean isLoggable() {
        return false;
    }
}
