// Stand-in for RangersAppLog's AppLog (stubs/: the analytics SDK is not served by a registry).
// It sends nothing: it reports each call to the configured logger.
package com.bytedance.applog;

import android.content.Context;

public class AppLog {

    private static InitConfig config;

    public static void init(Context context, InitConfig initConfig) {
        config = initConfig;
        log("AppLog init appId=" + initConfig.appId + " channel=" + initConfig.channel);
    }

    public static void onResume(Context context) {
        log("AppLog onResume");
    }

    public static void onPause(Context context) {
        log("AppLog onPause");
    }

    private static void log(String msg) {
        if (null != config && null != config.logger) {
            config.logger.log(msg, null);
        }
    }
}
