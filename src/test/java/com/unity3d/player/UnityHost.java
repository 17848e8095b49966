/*
 * Drives the app under Robolectric in the roles of Android and Unity. startController clears the
 * SDK's static singletons and the recorded Unity messages, then builds a resumed
 * UnityPlayerActivity, and initialized goes on through SDKInit's success dialog. What the app
 * sends to Unity collects in UnityPlayer.messages, which lastMessage and awaitMessage read. press
 * acts on the latest dialog and idles the main looper so the click's effects land. trapExit turns
 * System.exit into an exception.
 */
package com.unity3d.player;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.os.Looper;
import android.widget.Button;

import com.ixdevel.mwsdk.CHPlatform;
import com.ixdevel.mwsdk.internal.ConfigFileReader;
import com.ixdevel.mwsdk.internal.LoadingDialog;
import com.ixdevel.mwsdk.internal.PluginFactory;
import com.ixdevel.mwsdk.internal.biz.InternalConfig;
import com.ixdevel.mwsdk.user.UserFacade;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

/**
 * Plays Android's and Unity's parts for the tests and the start: starts the activity, presses the
 * dialogs' buttons, and waits for what reaches Unity.
 */
public final class UnityHost {

    /** The SDK keeps singletons in statics, which outlive one Robolectric test: start each run afresh. */
    public static UnityPlayerActivity start() {
        return startController().get();
    }

    /** A started app whose SDK init succeeded, with no message yet. */
    public static UnityPlayerActivity initialized() {
        UnityPlayerActivity activity = start();
        // SDKInit must show a dialog with a 成功 button, or press throws IllegalStateException;
        // clearing afterwards makes lastMessage give null.
        activity.SDKInit();
        press("成功");
        UnityPlayer.messages.clear();
        return activity;
    }

    public static ActivityController<UnityPlayerActivity> startController() {
        // Each class needs a static field named instance; ReflectionHelpers throws if one is
        // missing rather than letting a stale singleton through.
        for (Class<?> singleton : new Class<?>[] {CHPlatform.class, UserFacade.class, PluginFactory.class, InternalConfig.class}) {
            ReflectionHelpers.setStaticField(singleton, "instance", null);
        }
        // LoadingDialog keeps its dialog under its own field name, so it is cleared apart from the
        // singletons.
        ReflectionHelpers.setStaticField(LoadingDialog.class, "loadingDialog", null);
        UnityPlayer.messages.clear();
        // setup() runs create, start and resume, so callers get a resumed, visible activity.
        return Robolectric.buildActivity(UnityPlayerActivity.class).setup();
    }

    public static String serverUrl() {
        // SdkServerStub.start takes this URL, so the app and the stub server meet at one address.
        return ConfigFileReader.readProperties(RuntimeEnvironment.getApplication(), "ch_developer_config.properties")
                .get("CH_SDK_SERVER_URL");
    }

    /** Puts a value into the app's manifest meta-data, as a build of the app for a channel would. */
    public static void putMetaData(String key, String value) {
        Context app = RuntimeEnvironment.getApplication();
        // The shadow returns the PackageInfo it serves, so later lookups see the change; metaData
        // is null until the first put, hence the check.
        PackageInfo info = shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName());
        if (null == info.applicationInfo.metaData) {
            info.applicationInfo.metaData = new Bundle();
        }
        info.applicationInfo.metaData.putString(key, value);
    }

    /** Whether a line logged under this tag holds the text. */
    public static boolean logged(String tag, String text) {
        // A substring match, so any line holding the text counts.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            if (item.msg.contains(text)) {
                return true;
            }
        }
        return false;
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The last message that reached PlatformMgr, or null. */
    public static String lastMessage() {
        return UnityPlayer.messages.isEmpty() ? null : UnityPlayer.messages.get(UnityPlayer.messages.size() - 1)[2];
    }

    /** Waits for the SDK server's answers until a message reaches Unity; returns it. */
    public static String awaitMessage() throws InterruptedException {
        // At most 500 rounds of 20 ms, about 10 s; each round idles the main looper so posted work
        // runs. On timeout the result is null.
        for (int i = 0; i < 500 && UnityPlayer.messages.isEmpty(); i++) {
            Thread.sleep(20);
            idle();
        }
        return lastMessage();
    }

    public static AlertDialog dialog() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /** Presses the button with this text on the dialog that shows. */
    public static void press(String text) {
        // Tries positive, negative, then neutral; the first match is clicked. contentEquals
        // compares with the CharSequence that getText gives.
        for (int which : new int[] {AlertDialog.BUTTON_POSITIVE, AlertDialog.BUTTON_NEGATIVE, AlertDialog.BUTTON_NEUTRAL}) {
            Button button = dialog().getButton(which);
            if (null != button && text.contentEquals(button.getText())) {
                button.performClick();
                idle();
                return;
            }
        }
        throw new IllegalStateException("no button " + text + " on the dialog that shows");
    }

    /** Turns System.exit into an ExitCalled thrown at the caller, so that the JVM goes on. */
    @SuppressWarnings("removal")
    public static void trapExit(boolean on) {
        // checkPermission allows everything, so only exit changes; false installs null, removing
        // the manager.
        System.setSecurityManager(on ? new SecurityManager() {
            @Override
            public void checkPermission(java.security.Permission permission) {
            }

            @Override
            public void checkExit(int status) {
                throw new ExitCalled(status);
            }
        } : null);
    }

    /**
     * Unchecked, so checkExit can throw it out of System.exit to the caller.
     */
    public static class ExitCalled extends SecurityException {
        public ExitCalled(int status) {
            super("System.exit(" + status + ")");
        }
    }
}
