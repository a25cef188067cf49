/*
 * Writes debug lines to logcat only while TeryPosApplication.debuggable is true. String.valueOf
 * turns a null message into "null" instead of failing. debug uses the fixed tag and logValues uses
 * the caller's.
 */
package app.util;

import android.util.Log;

import com.albevo.terypos.application.TeryPosApplication;

/**
 * Debug log lines, written only when the app is debuggable.
 */
public class DebugLogger {
    private static final String TAG = "TeryPos";

    public static void debug(String message) {
        if (TeryPosApplication.debuggable) Log.d(TAG, String.valueOf(message));
    }

    public static void logValues(String tag, String value) {
        if (TeryPosApplication.debuggable) Log.d(tag, String.valueOf(value));
    }
}
