// Stand-in for the Unity engine's player view (stubs/: the engine is not part of this build).
// It renders nothing: it records what reaches it, so that the start and the tests can read it.
package com.unity3d.player;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.util.Log;
import android.view.InputEvent;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class UnityPlayer extends FrameLayout {

    /** Every UnitySendMessage as {GameObject, method, message}, oldest first. */
    public static final List<String[]> messages = new ArrayList<String[]>();

    /** The lifecycle and input calls that reached this player, oldest first. */
    public final List<String> calls = new ArrayList<String>();

    /**
     * lifecycleEvents is ignored, so onUnityPlayerUnloaded and onUnityPlayerQuitted are never
     * called back, unlike Unity's player.
     */
    public UnityPlayer(Activity activity, IUnityPlayerLifecycleEvents lifecycleEvents) {
        super(activity);
        setFocusable(true);
        setFocusableInTouchMode(true);
    }

    public static void UnitySendMessage(String gameObject, String method, String message) {
        messages.add(new String[] {gameObject, method, message});
        Log.d("Unity", gameObject + "." + method + "(" + message + ")");
    }

    public void newIntent(Intent intent) { calls.add("newIntent"); }

    public void destroy() { calls.add("destroy"); }

    public void pause() { calls.add("pause"); }

    public void resume() { calls.add("resume"); }

    public void lowMemory() { calls.add("lowMemory"); }

    public void configurationChanged(Configuration newConfig) { calls.add("configurationChanged"); }

    public void windowFocusChanged(boolean hasFocus) { calls.add("windowFocusChanged " + hasFocus); }

    public boolean injectEvent(InputEvent event) {
        calls.add("injectEvent " + event.getClass().getSimpleName());
        // Always reports the event as handled, where Unity's player returns whether it consumed
        // it.
        return true;
    }
}
