/*
 * Wraps android.util.Log under the default tag CHSDK; debug lines depend on debugEnable, which
 * starts true, while error lines are always written.
 */
package com.ixdevel.mwsdk.utils;

import android.util.Log;

/**
 * SDK 日志
 */
public class LogUtil {

    private static final String TAG = "CHSDK";

    private static boolean debugEnable = true;

    public static boolean isDebugEnable() {
        return debugEnable;
    }

    public static void debugLog(String msg) {
        debugLog(TAG, msg);
    }

    public static void debugLog(String tag, String msg) {
        if (debugEnable) {
            Log.d(tag, msg);
        }
    }

    public static void errorLog(String msg) {
        errorLog(TAG, msg);
    }

    public static void errorLog(String tag, String msg) {
        Log.e(tag, msg);
    }
}
