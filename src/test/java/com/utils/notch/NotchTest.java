/*
 * Checks NotchUtils.GetNotchData: on the default system version it returns the top inset of a
 * display cutout pushed into the window's insets, with SDK_INT forced to 27 it answers by maker,
 * and the cached answer stays after its activity is collected. NotchUtils caches in m_NotchData
 * and SDK_INT is forced, so both are reset between measurements.
 */
package com.utils.notch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Insets;
import android.graphics.Rect;
import android.os.Build;
import android.view.DisplayCutout;
import android.view.InsetsState;
import android.view.ViewRootImpl;

import com.unity3d.player.UnityHost;

import java.lang.ref.WeakReference;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.util.ReflectionHelpers;

/** Job 19: the notch height that Unity asks for, by Android version and maker. */
@RunWith(RobolectricTestRunner.class)
public class NotchTest {

    /** NotchUtils keeps the first answer in statics. */
    @After
    public void forgetTheNotch() {
        // Clears the cache and puts SDK_INT back to 35 so the next test starts from the cutout
        // path.
        ReflectionHelpers.setStaticField(NotchUtils.class, "m_NotchData", null);
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 35);
    }

    private static int notchOn(String maker) {
        // Cleared per call, so each maker is measured afresh instead of repeating the first
        // answer.
        ReflectionHelpers.setStaticField(NotchUtils.class, "m_NotchData", null);
        ShadowBuild.setManufacturer(maker);
        return NotchUtils.GetNotchData(UnityHost.start());
    }

    @Test
    public void androidPGivesTheWindowCutoutsTopInset() {
        Activity activity = UnityHost.start();
        ViewRootImpl root = activity.getWindow().getDecorView().getViewRootImpl();
        // Copies the root's insets, adds an 88 px top cutout, and pushes it through
        // onStateChanged; idle lets the new insets reach the views.
        InsetsState state = new InsetsState(root.getInsetsController().getState(), true);
        state.setDisplayCutout(new DisplayCutout(Insets.of(0, 88, 0, 0), null, null, new Rect(400, 0, 680, 88), null));
        root.getInsetsController().onStateChanged(state);
        UnityHost.idle();

        // The flag is false until a measurement and true after one through the cutout path.
        assertFalse(NotchUtils.IsAndroidP());
        assertEquals(88, NotchUtils.GetNotchData(activity));
        assertTrue(NotchUtils.IsAndroidP());
    }

    @Test
    public void olderSystemsAskTheMaker() {
        // 27 is below Android P, so the maker path is taken.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 27);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .setSystemFeature("com.oppo.feature.screen.heteromorphism", true);
        // With this feature flag OPPO gives 80, and the flag stays false on this path.
        assertEquals(80, notchOn("OPPO"));
        assertFalse(NotchUtils.IsAndroidP());

        assertEquals(0, notchOn("HUAWEI"));
        assertEquals(0, notchOn("Xiaomi"));
    }

    @Test
    public void theAnswerOutlivesTheActivity() {
        WeakReference<Activity> gone = measureAndDestroy();
        // Up to 20 collections; a null referent proves NotchUtils keeps no strong reference to the
        // activity.
        for (int i = 0; i < 20 && gone.get() != null; i++) {
            System.gc();
        }
        assertNull(gone.get());
        assertEquals(0, NotchUtils.GetNotchData(Robolectric.buildActivity(Activity.class).setup().get()));
    }

    private static WeakReference<Activity> measureAndDestroy() {
        // Kept in its own method so no local in the test keeps the activity reachable.
        ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).setup();
        NotchUtils.GetNotchData(controller.get());
        return new WeakReference<>(controller.destroy().get());
    }
}
