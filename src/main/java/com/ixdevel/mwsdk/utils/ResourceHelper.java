/*
 * Resolves a dotted R.type.name to its resource id in this package; absent gives 0, under three
 * parts throws.
 */
package com.ixdevel.mwsdk.utils;

import android.content.Context;

/**
 * 按名字查找应用的资源, 如 "R.anim.ch_mw_anim_rotate_cycle"
 */
public class ResourceHelper {

    public static int getIdentifier(Context context, String name) {
        String[] parts = name.split("\\.");
        return context.getResources().getIdentifier(parts[2], parts[1], context.getPackageName());
    }
}
