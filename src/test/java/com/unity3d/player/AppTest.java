/*
 * Checks under Robolectric that the app starts through the SDK application class, that proxy
 * listeners named in meta-data receive the application callbacks in a fixed order, and that
 * lifecycle, memory and input events reach both the Unity player and the SDK. It also covers the
 * activity's helpers for network type, URLs, APK install, clipboard, meta-data and Unity log
 * messages. UnityHost supplies the started activity, meta-data and logged-line checks, while
 * UnityPlayer records player calls and Unity messages for assertion.
 */
package com.unity3d.player;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentCallbacks2;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.ViewGroup;

import com.ixdevel.mwsdk.CHApplication;
import com.ixdevel.mwsdk.IApplicationListener;
import com.ixdevel.mwsdk.IApplicationTerminateExtListener;
import com.tencent.bugly.crashreport.CrashReport;

import common.UnityCommunicator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Jobs 1, 2, 14 to 18 and 20: the app's start, its lifecycle and input, and the activity's device helpers. */
@RunWith(RobolectricTestRunner.class)
public class AppTest {

    /**
     * Tag of the activity's own log lines; the tests find those lines by this tag.
     */
    private static final String TAG = "zombies_activity";

    /**
     * Records each callback as its class's simple name plus the event into one static list shared
     * by both listener classes, so ordering across listeners can be asserted.
     */
    public static class PlainListener implements IApplicationListener {
        /**
         * Static, so it outlives a test; a test that reads it clears it first.
         */
        static final List<String> calls = new ArrayList<String>();

        @Override public void onProxyAttachBaseContext(Context base) { calls.add(getClass().getSimpleName() + " attach"); }

        @Override public void onProxyCreate() { calls.add(getClass().getSimpleName() + " create"); }

        @Override public void onProxyConfigurationChanged(Configuration config) { calls.add(getClass().getSimpleName() + " configuration"); }
    }

    /**
     * Adds the terminate callback; the proxy test expects terminate only from a listener
     * implementing this extension.
     */
    public static class TerminatingListener extends PlainListener implements IApplicationTerminateExtListener {
        @Override public void onProxyTerminate() { calls.add("TerminatingListener terminate"); }
    }

    @Test
    public void appStartRunsTheSdkApplicationThenShowsUnityWithBuglyAndAppLog() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof CHApplication);
        // The attach line is already logged before any activity starts, because Robolectric
        // creates the application first.
        assertTrue(UnityHost.logged("CHPlatform", "onAppAttachBaseContext com.game.hgqtandroid"));

        UnityPlayerActivity activity = UnityHost.start();
        // The Unity player view must be the first child of the content frame, that is, the view
        // set as content.
        assertSame(activity.mUnityPlayer, ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0));
        assertEquals("YOUR_BUGLY_APP_ID", CrashReport.getAppID());
        // ixdevel matches the channel name the activity reports when CH_CHANNEL is unset, as
        // SdkTest also checks.
        assertTrue(UnityHost.logged(TAG, "AppLog init appId=YOUR_APPLOG_APP_ID channel=ixdevel"));
        assertTrue(UnityHost.logged(TAG, "AppLog onResume"));
    }

    @Test
    public void proxyListenersNamedInMetaDataFollowTheApplication() {
        PlainListener.calls.clear();
        // The trailing comma leaves an empty name in the list, which must add no listener: the
        // expected calls hold only the two classes.
        UnityHost.putMetaData("CH_SDK_PROXY_APPLICATION_NAME", PlainListener.class.getName() + ",");
        UnityHost.putMetaData("CH_GAME_PROXY_APPLICATION_NAME", TerminatingListener.class.getName());

        // A fresh instance reads the meta-data just set, whereas the running application attached
        // before it existed.
        CHApplication application = new CHApplication();
        // attachBaseContext is protected, so it is called by reflection with the running app's
        // base context.
        ReflectionHelpers.callInstanceMethod(application, "attachBaseContext",
                ClassParameter.from(Context.class, RuntimeEnvironment.getApplication().getBaseContext()));
        application.onCreate();
        application.onConfigurationChanged(new Configuration());
        application.onTerminate();

        // At every stage the SDK proxy listener runs before the game proxy listener, and terminate
        // reaches only the listener that implements the terminate extension.
        assertEquals(Arrays.asList("PlainListener attach", "TerminatingListener attach",
                "PlainListener create", "TerminatingListener create",
                "PlainListener configuration", "TerminatingListener configuration",
                "TerminatingListener terminate"), PlainListener.calls);
    }

    @Test
    public void lifecycleAndInputReachUnityAndTheSdk() {
        // The controller lets the test drive each lifecycle step itself rather than relying on
        // UnityHost.start.
        ActivityController<UnityPlayerActivity> controller = UnityHost.startController();
        UnityPlayerActivity activity = controller.get();
        List<String> calls = activity.mUnityPlayer.calls;
        // Clearing drops the calls made during start, so only the steps below are compared.
        calls.clear();

        // Stop, restart and start are not forwarded to the player, which records only pause then
        // resume for this chain, while the SDK log shows all five.
        controller.pause().stop().restart().start().resume();
        controller.newIntent(new Intent("deep.link"));
        activity.onActivityResult(1, Activity.RESULT_OK, null);
        activity.onRequestPermissionsResult(2, new String[] {"android.permission.CAMERA"}, new int[] {0});
        Configuration landscape = new Configuration(activity.getResources().getConfiguration());
        landscape.orientation = Configuration.ORIENTATION_LANDSCAPE;
        controller.configurationChange(landscape);
        controller.windowFocusChanged(false);
        // Low memory and the RUNNING_CRITICAL trim each reach the player as lowMemory, while
        // UI_HIDDEN adds nothing, hence exactly two lowMemory entries.
        activity.onLowMemory();
        activity.onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN);
        activity.onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_RUNNING_CRITICAL);
        // Key down, key up and the multiple-character event built from text each reach the player
        // as one injectEvent KeyEvent.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_A));
        activity.dispatchKeyEvent(new KeyEvent(SystemClock.uptimeMillis(), "ab", 0, 0));
        // Touch and generic motion both go to injectEvent as MotionEvent.
        activity.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
        activity.onGenericMotionEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_HOVER_MOVE, 5, 5, 0));
        // The final pause is recorded and stop is not, so destroy ends the expected list.
        controller.pause().stop().destroy();

        assertEquals(Arrays.asList("pause", "resume", "newIntent", "configurationChanged", "windowFocusChanged false",
                "lowMemory", "lowMemory", "injectEvent KeyEvent", "injectEvent KeyEvent", "injectEvent KeyEvent",
                "injectEvent MotionEvent", "injectEvent MotionEvent", "pause", "destroy"), calls);
        // onActivityResult 1 -1 is the request code followed by RESULT_OK, whose value is -1.
        for (String call : new String[] {"onPause", "onStop", "onRestart", "onStart", "onResume", "onNewIntent",
                "onActivityResult 1 -1", "onRequestPermissionsResult 2", "onConfigurationChanged", "onDestroy"}) {
            assertTrue(call, UnityHost.logged("CHPlatform", call));
        }
        // The permission result also makes the SDK log that CHMWPermissionFinish was called.
        assertTrue(UnityHost.logged("CHSDK", "CHMWPermissionFinish is called"));
    }

    @Test
    public void networkTypeReadsTheActiveNetwork() {
        UnityPlayerActivity activity = UnityHost.start();
        ConnectivityManager connectivity = activity.getSystemService(ConnectivityManager.class);
        // A connected Wi-Fi network gives 1#1#null.
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        assertEquals("1#1#null", activity.getNetWorkType());

        // Switching to a connecting mobile network changes the first field from 1 to 2 and the
        // second from 1 to -1.
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTING,
                ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTING));
        assertEquals("2#-1#null", activity.getNetWorkType());

        shadowOf(connectivity).setActiveNetworkInfo(null);
        // With no active network both numbers are -1 and the last field is empty rather than null.
        assertEquals("-1#-1#", activity.getNetWorkType());
    }

    @Test
    public void openUrlStartsAViewIntentAndOnlyLogsABadUrl() {
        UnityPlayerActivity activity = UnityHost.start();
        activity.OpenUrl("https://example.com/notice");
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(Uri.parse("https://example.com/notice"), view.getData());

        // A null url starts no activity; the failure is only logged with the url appended.
        activity.OpenUrl(null);
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertTrue(UnityHost.logged(TAG, "url非法无法打开:null"));
    }

    @Test
    public void installApkHandsTheInstallerAFileProviderUri() {
        UnityPlayerActivity activity = UnityHost.start();
        // The APK lies under the files directory, which shows up as the files segment of the
        // content uri.
        activity.InstallAPK(new File(activity.getFilesDir(), "update.apk").getPath());

        Intent install = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        // The authority is the package name followed by .fileProvider, so the installer gets a
        // content uri, not a file path.
        assertEquals("content://com.game.hgqtandroid.fileProvider/files/update.apk", install.getData().toString());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The read grant lets the installer open that content uri.
        assertTrue((install.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
    }

    @Test
    public void clipboardTextGoesInAndComesBack() {
        UnityPlayerActivity activity = UnityHost.start();
        // With nothing on the clipboard the getter returns an empty string, not null.
        assertEquals("", activity.GetClipBoard());
        activity.CopyToClipboard("礼包码 ABC123");
        assertEquals("礼包码 ABC123", activity.GetClipBoard());
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // A clip holding a uri instead of text also reads as empty.
        clipboard.setPrimaryClip(ClipData.newRawUri("", Uri.parse("content://com.game.hgqtandroid.fileProvider/files/a.png")));
        assertEquals("", activity.GetClipBoard());
    }

    @Test
    public void appMetaDataIsReadAsText() {
        UnityHost.putMetaData("GAME_CDN", "cdn-a");
        UnityPlayerActivity activity = UnityHost.start();
        assertEquals("cdn-a", activity.GetAppMetaData("GAME_CDN"));
        // A missing key reads as an empty string.
        assertEquals("", activity.GetAppMetaData("ABSENT"));
    }

    @Test
    public void unityLogsReachTheirOwnMethods() {
        UnityPlayer.messages.clear();
        // Ordinary and error logs both go to PlatformMgr, under separate method names, in call
        // order.
        UnityCommunicator.CallUnityLog("loaded");
        UnityCommunicator.CallUnityLogError("failed");
        assertArrayEquals(new String[] {"PlatformMgr", "RecvPlatformLog", "loaded"}, UnityPlayer.messages.get(0));
        assertArrayEquals(new String[] {"PlatformMgr", "RecvPlatformLogError", "failed"}, UnityPlayer.messages.get(1));
    }
}
