/*
 * Reads the CH_CHANNEL string from the app's manifest meta-data, and returns an empty string when
 * the bundle or key is missing or the package lookup fails.
 */
package com.ixdevel.mwsdk.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

/**
 * 渠道名: AndroidManifest.xml 中 meta-data CH_CHANNEL 的值, 没有则为 ""
 */
public class ChannelHelper {

    public static String getChannelName(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // Bundle.getString gives null for a missing key or a non-string value, so a numeric
            // CH_CHANNEL also yields the empty string.
            if (null != info.metaData && null != info.metaData.getString("CH_CHANNEL")) {
                return info.metaData.getString("CH_CHANNEL");
            }
        } catch (PackageManager.NameNotFoundException e) {
            LogUtil.errorLog("ChannelHelper", e.toString());
        }
        return "";
    }
}
