// Stand-in for the SafeDK SDK logger (not served by any registry): writes the message to the log.
package com.safedk.android.utils;

import android.util.Log;

public class Logger {
    public static void d(String message) {
        Log.d("SafeDK", message);
    }
}
