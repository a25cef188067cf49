/*
 * Writes info-level lines to logcat under the caller's tag, whether or not the app is debuggable.
 */
package app.util;

import android.util.Log;

public class LogHelper {
    public static void print(String tag, String message) {
        Log.i(tag, String.valueOf(message));
    }
}
