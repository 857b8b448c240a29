package com.drarovik.main.chaosw.util;

import android.util.Log;

import com.drarovik.main.chaosw.config.Configuration;

/**
 * Debug log, written only when Configuration.LOGCAT is on.
 */
public class LogUtil {
    private static final String TAG = "chaosw";

    public static void d(String msg) {
        if (Configuration.LOGCAT) {
            Log.d(TAG, msg);
        }
    }
}
