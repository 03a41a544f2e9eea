/*
 * Every method writes msg under one tag. The four debug names and the two error names each do the
 * same thing.
 */
package com.daldanex.shoppingguide.util.log;

import android.util.Log;

/**
 * The app's log: log, print, d and debug write at debug level, error and e at error level.
 */
public class LogUtil {
    /**
     * Filtering logcat by this tag shows all of the app's output from this class.
     */
    private static final String TAG = "ShoppingGuide";

    public static void log(String msg) {
        Log.d(TAG, msg);
    }

    public static void print(String msg) {
        Log.d(TAG, msg);
    }

    public static void d(String msg) {
        Log.d(TAG, msg);
    }

    public static void debug(String msg) {
        Log.d(TAG, msg);
    }

    public static void error(String msg) {
        Log.e(TAG, msg);
    }

    public static void e(String msg) {
        Log.e(TAG, msg);
    }
}
