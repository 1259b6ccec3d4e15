/*
 * Debug and error logging for the authentication package, gated by one static flag.
 */
package com.evrovan.speech.authentication;

import android.util.Log;

/**
 * Log output of the authentication package; silent until setDebug(true).
 */
public class AuthLogUtil {
    private static final String TAG = "EvrovanAuth";
    /**
     * The flag is process-wide, so the last setDebug call applies to every caller.
     */
    private static boolean debug = false;

    public static void setDebug(boolean isDebug) {
        debug = isDebug;
    }

    public static void log(String msg) {
        if (debug) Log.d(TAG, msg);
    }

    public static void loge(String msg) {
        // Error messages are dropped too while debug is off.
        if (debug) Log.e(TAG, msg);
    }
}
