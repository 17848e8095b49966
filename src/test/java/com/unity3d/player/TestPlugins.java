/*
 * Three classes built from an Activity, each of which only appends its own simple class name to
 * the shared static list created, so a test can read which were built and in what order. The list
 * is static, so it keeps names across tests unless a test clears it.
 */
package com.unity3d.player;

import android.app.Activity;

import com.ixdevel.mwsdk.CHMethod;
import com.ixdevel.mwsdk.internal.UserAdapter;

import java.util.ArrayList;
import java.util.List;

/** The plugins that the test channel "plugins" names in ch_plugin_config_plugins.xml. */
public class TestPlugins {

    public static final List<String> created = new ArrayList<String>();

    public static class UserPlugin extends UserAdapter {
        public UserPlugin(Activity activity) {
            created.add(getClass().getSimpleName());
        }

        @Override
        public boolean isSupportMethod(CHMethod method) {
            // This plugin reports every method as unsupported, whichever one is asked about.
            return false;
        }
    }

    public static class DataPlugin {
        public DataPlugin(Activity activity) {
            created.add(getClass().getSimpleName());
        }
    }

    public static class Unknown {
        public Unknown(Activity activity) {
            created.add(getClass().getSimpleName());
        }
    }
}
