/*
 * Drives the app under Robolectric from the file named by the steps property, mapping each line to
 * a public activity method or a dialog button press, and prints every dialog and Unity message
 * that appears after each step. The SDK server stub starts first and exit trapping is switched on,
 * so a process exit surfaces as UnityHost.ExitCalled; the run then settles once more to flush
 * output. The finally block always turns trapping off and stops the stub.
 */
package com.unity3d.player;

import android.app.AlertDialog;
import android.app.Dialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;

import sdkserver.SdkServerStub;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start (left out of the test run): Android starts the app, then this plays Unity's part from
 * the steps file named by -Dsteps, one step a line: a public method of the activity with an
 * optional string argument, or "press <button text>". See README.md.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    /**
     * Number of shown dialogs already printed; settle resumes from here so each dialog prints
     * once. messagesShown does the same for Unity messages.
     */
    private int dialogsShown;

    private int messagesShown;

    @Test
    public void run() throws Exception {
        SdkServerStub.start(UnityHost.serverUrl());
        UnityHost.trapExit(true);
        try {
            UnityPlayerActivity activity = UnityHost.start();
            System.out.println("started " + activity.getClass().getName());
            for (String step : Files.readAllLines(Paths.get(System.getProperty("steps")), StandardCharsets.UTF_8)) {
                step = step.trim();
                if (step.isEmpty()) {
                    continue;
                }
                System.out.println("> " + step);
                if (step.startsWith("press ")) {
                    UnityHost.press(step.substring(6));
                } else {
                    // Splitting at the first space only keeps spaces inside the argument, so a
                    // line Pay {"a": 1} calls Pay with {"a": 1}.
                    String[] call = step.split(" ", 2);
                    // One part needs a public no-argument method, two parts a method taking one
                    // String; any other signature throws NoSuchMethodException and ends the run.
                    Method method = call.length == 1 ? UnityPlayerActivity.class.getMethod(call[0])
                            : UnityPlayerActivity.class.getMethod(call[0], String.class);
                    try {
                        Object result = call.length == 1 ? method.invoke(activity) : method.invoke(activity, call[1]);
                        if (method.getReturnType() != void.class) {
                            System.out.println("returns " + result);
                        }
                    } catch (InvocationTargetException e) {
                        // An Exception thrown by the activity method propagates unwrapped instead
                        // of as an InvocationTargetException; a cause that is an Error stays
                        // wrapped.
                        throw e.getCause() instanceof Exception ? (Exception) e.getCause() : e;
                    }
                }
                settle();
            }
        } catch (UnityHost.ExitCalled e) {
            settle();
            System.out.println("the process ends: " + e.getMessage());
        } finally {
            UnityHost.trapExit(false);
            SdkServerStub.stop();
        }
    }

    /** Runs the main looper until nothing new has shown for a second, printing what shows. */
    private void settle() throws InterruptedException {
        // quiet counts rounds with nothing new; any newly printed dialog or message resets it to
        // 0, so the loop ends after ten 100 ms rounds without output, about a second.
        for (int quiet = 0; quiet < 10; quiet++) {
            UnityHost.idle();
            List<Dialog> dialogs = ShadowDialog.getShownDialogs();
            for (; dialogsShown < dialogs.size(); dialogsShown++, quiet = 0) {
                Dialog dialog = dialogs.get(dialogsShown);
                // The casts assume every shown dialog is an AlertDialog; any other Dialog type
                // throws ClassCastException.
                System.out.println("dialog " + dialog.getClass().getSimpleName() + ": "
                        + shadowOf((AlertDialog) dialog).getTitle() + " / " + shadowOf((AlertDialog) dialog).getMessage());
            }
            for (; messagesShown < UnityPlayer.messages.size(); messagesShown++, quiet = 0) {
                String[] message = UnityPlayer.messages.get(messagesShown);
                System.out.println("Unity gets " + message[0] + "." + message[1] + ": " + message[2]);
            }
            Thread.sleep(100);
        }
    }
}
