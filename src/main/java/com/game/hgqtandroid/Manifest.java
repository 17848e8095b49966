/*
 * Declares the custom broadcast permission name as a string constant for code to reference.
 */
package com.game.hgqtandroid;

public final class Manifest {
    public static final class permission {
        public static final String KW_SDK_BROADCAST = "com.game.hgqtandroid.permission.KW_SDK_BROADCAST";
    }
}
