/*
 * Calls the activity's SDK entry points the way Unity does and checks the mock dialogs that
 * FakeUser and its helpers open, the button presses, and the Unity messages that follow, plus the
 * per-channel developer config and plugin loading. UnityHost starts or initializes the activity,
 * presses dialog buttons by their text and returns the last message, so each test drives one flow
 * from call to message.
 */
package com.unity3d.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContextWrapper;
import android.content.res.AssetManager;

import com.ixdevel.mwsdk.internal.PluginFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

/** Jobs 3 to 9 and 11 to 13: the channel SDK with its mock user, as Unity calls it. */
@RunWith(RobolectricTestRunner.class)
public class SdkTest {

    /**
     * Login result JSON of the mock login; open_id and user_state lead the login message and the
     * whole JSON ends it.
     */
    private static final String LOGIN_JSON = "{\"open_id\":\"UID0000001\",\"user_state\":\"<USER_STATE>\",\"comefrom\":\"demo_channel\","
            + "\"ts\":1480057784,\"youke\":1,\"qd_serial_num\":\"201610102303\",\"cps\":0,\"sign\":\"<SIGN>\"}";

    /**
     * Left without its closing brace so tests can append either more fields or just the brace.
     */
    private static final String ROLE_JSON = "{\"serverID\":\"s1\",\"serverName\":\"一区\",\"userID\":\"r42\",\"userName\":\"hero\","
            + "\"roleLevel\":\"9\",\"money\":\"300\",\"power\":\"1200\",\"extra\":\"x\"";

    @Test
    public void sdkInitShowsTheMockInitDialogAndSendsZeroEitherWay() {
        UnityPlayerActivity activity = UnityHost.start();
        activity.SDKInit();
        assertEquals("模拟初始化", shadowOf(UnityHost.dialog()).getTitle().toString());
        UnityHost.press("失败");
        // Init sends the same 8001|0 whether the mock init fails or succeeds; only the logged
        // InitResult tells the two apart.
        assertEquals("8001|0", UnityHost.lastMessage());
        assertTrue(UnityHost.logged("zombies_activity", "SdkListener_onInitResult:InitResult{success=false"));

        activity.SDKInit();
        UnityHost.press("成功");
        assertEquals("8001|0", UnityHost.lastMessage());
        assertTrue(UnityHost.logged("zombies_activity", "SdkListener_onInitResult:InitResult{success=true"));
    }

    @Test
    public void channelInfoComesFromTheDeveloperConfigOfTheNamedChannel() {
        // With no CH_CHANNEL the config of channel ixdevel applies, with app id 1001.
        UnityPlayerActivity activity = UnityHost.initialized();
        assertEquals(1001, activity.getAppID());
        assertEquals(1, activity.getChannelID());
        assertEquals("ixdevel", activity.getChannelName());
        assertEquals("hgqt001", activity.getChannelApplyID());

        // Setting CH_CHANNEL and initializing again switches to the paytest config, with its own
        // app id 1002.
        UnityHost.putMetaData("CH_CHANNEL", "paytest");
        activity = UnityHost.initialized();
        assertEquals(1002, activity.getAppID());
        assertEquals("paytest", activity.getChannelName());
    }

    @Test
    public void loginSendsSixFieldsOrTheFailMessage() {
        UnityPlayerActivity activity = UnityHost.initialized();
        activity.Login();
        assertEquals("模拟登录", shadowOf(UnityHost.dialog()).getTitle().toString());
        UnityHost.press("成功");
        // Six #-joined fields: open_id, user_state, then null, 0 and 0, and finally the raw login
        // JSON.
        assertEquals("8001|2:UID0000001#<USER_STATE>#null#0#0#" + LOGIN_JSON, UnityHost.lastMessage());

        activity.Login();
        UnityHost.press("失败");
        assertEquals("8001|5:登录失败", UnityHost.lastMessage());
    }

    @Test
    public void switchLoginAnswersWithFiveFieldsOnceThenLoginIsLoginAgain() {
        UnityPlayerActivity activity = UnityHost.initialized();
        activity.SwitchLogin();
        UnityHost.press("成功");
        // Switch login omits the JSON field, giving five fields.
        assertEquals("8001|2:UID0000001#<USER_STATE>#null#0#0", UnityHost.lastMessage());
        assertTrue(UnityHost.logged("zombies_activity", "SdkListener_onSwitchAccount"));

        // A plain login afterwards carries the JSON again, so the five-field form applies only to
        // that one switch.
        activity.Login();
        UnityHost.press("成功");
        assertTrue(UnityHost.lastMessage().endsWith(LOGIN_JSON));
    }

    @Test
    public void logoutReportsAtOnce() {
        // Logout opens no dialog because FakeUser reports success at once, so the message is
        // already there.
        UnityHost.initialized().Logout();
        assertEquals("8001|7", UnityHost.lastMessage());
    }

    @Test
    public void exitConfirmedEndsTheProcessWithoutASecondDialog() {
        UnityPlayerActivity activity = UnityHost.initialized();
        activity.ExitGame();
        assertEquals("模拟退出", shadowOf(UnityHost.dialog()).getTitle().toString());
        // Dialog count before confirming, compared at the end to prove that confirming opens no
        // second dialog.
        int dialogs = org.robolectric.shadows.ShadowDialog.getShownDialogs().size();
        // With trapping on, the process exit throws ExitCalled so the test survives it; finally
        // turns trapping off for later tests.
        UnityHost.trapExit(true);
        try {
            UnityHost.press("确定");
            fail("the process goes on");
        } catch (UnityHost.ExitCalled expected) {
            assertEquals("System.exit(0)", expected.getMessage());
        } finally {
            UnityHost.trapExit(false);
        }
        assertTrue(activity.isFinishing());
        assertTrue(UnityHost.logged("CHPlatform", "exit false"));
        assertEquals(dialogs, org.robolectric.shadows.ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void exitCancelledAndTheBackKeyKeepTheGameGoing() {
        UnityPlayerActivity activity = UnityHost.initialized();
        // The back key opens the same exit dialog as ExitGame.
        activity.onBackPressed();
        assertEquals("模拟退出", shadowOf(UnityHost.dialog()).getTitle().toString());
        UnityHost.press("取消");
        assertFalse(activity.isFinishing());
        // Cancelling sends Unity nothing and leaves the activity running.
        assertTrue(UnityPlayer.messages.isEmpty());
    }

    @Test
    public void enterGameHandsTheRoleToTheUserPluginAndSkipsBadJson() {
        UnityPlayerActivity activity = UnityHost.initialized();
        // The closing brace makes the role JSON valid; the logged role shows roleID r42 taken from
        // userID and dataType 2.
        activity.EnterGame(ROLE_JSON + "}");
        assertTrue(UnityHost.logged("FakeUser", "setRoleInfo"));
        assertTrue(UnityHost.logged("FakeUser", "roleID=r42"));
        assertTrue(UnityHost.logged("FakeUser", "dataType=2"));

        // JSON without the other role fields is skipped, so s2 never reaches the user plugin's
        // log.
        activity.EnterGame("{\"serverID\":\"s2\"}");
        assertFalse(UnityHost.logged("FakeUser", "serverID=s2"));
    }

    @Test
    public void eventHandsItsFieldsAndRoleToLogEvent() {
        UnityPlayerActivity activity = UnityHost.initialized();
        // Event JSON is the role fields plus event fields; the event name goes to logEvent, and
        // the stage and role fields show up in what it logs.
        activity.Event(ROLE_JSON + ",\"eventID\":\"e1\",\"eventName\":\"stage_clear\",\"eventDesc\":\"d\",\"stageID\":\"3\","
                + "\"stageName\":\"cave\",\"eventTypeID\":\"t\",\"eventTypeName\":\"tn\",\"eventStatus\":\"ok\","
                + "\"forwardEventID\":\"e0\",\"eventOccurTime\":\"1700000000\",\"eventExt\":\"{}\"}");
        assertTrue(UnityHost.logged("FakeUser", "logEvent: stage_clear"));
        assertTrue(UnityHost.logged("FakeUser", "stageName=cave"));
        assertTrue(UnityHost.logged("FakeUser", "roleID=r42"));
    }

    @Test
    public void logEventReachesTheUserPlugin() {
        UnityHost.initialized().LogEvent("tutorial_done");
        // A bare event name reaches logEvent with a null bundle.
        assertTrue(UnityHost.logged("FakeUser", "logEvent: tutorial_done null"));
    }

    @Test
    public void specialEventAnswersWithItsJsonAndThrowsOnOtherText() {
        UnityPlayerActivity activity = UnityHost.initialized();
        activity.SpecialEvent("{\"vibrate\":1}");
        // Valid JSON comes back unchanged after 20:.
        assertEquals("8001|20:{\"vibrate\":1}", UnityHost.lastMessage());
        try {
            // Text that is not JSON throws a RuntimeException mentioning Json instead of sending a
            // message.
            activity.SpecialEvent("vibrate");
            fail("not JSON");
        } catch (RuntimeException expected) {
            assertTrue(expected.getMessage().contains("Json"));
        }
    }

    @Test
    public void aPluginConfigLoadsTheUserAndDataPluginsAndSkipsUnknownTypes() {
        // The plugins channel's config names test plugins, which record their creation in order.
        TestPlugins.created.clear();
        UnityHost.putMetaData("CH_CHANNEL", "plugins");
        UnityPlayerActivity activity = UnityHost.start();
        activity.SDKInit();
        // With a user plugin loaded, init opens no mock dialog yet still sends 8001|0.
        assertNull(UnityHost.dialog());
        assertEquals("8001|0", UnityHost.lastMessage());
        // The user plugin is created before the data plugin, and the unknown type in the config
        // creates nothing.
        assertEquals(Arrays.asList("UserPlugin", "DataPlugin"), TestPlugins.created);
        assertTrue(UnityHost.logged("CHSDK", "user plugin loaded!!!"));
    }

    @Test
    public void aMissingSourceInfoStopsTheInit() {
        // The wrapper swaps in the system assets, which lack the SDK's SourceInfo.xml.
        ContextWrapper noSdkAssets = new ContextWrapper(RuntimeEnvironment.getApplication()) {
            @Override
            public AssetManager getAssets() {
                return android.content.res.Resources.getSystem().getAssets();
            }
        };
        try {
            // Loading must fail with an exception naming the file rather than continue without
            // source info.
            PluginFactory.getInstance().loadSourceInfo(noSdkAssets);
            fail("no SourceInfo.xml");
        } catch (RuntimeException expected) {
            assertTrue(expected.getMessage().contains("SourceInfo.xml"));
        }
    }
}
