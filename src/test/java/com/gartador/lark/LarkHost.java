/*
 * Drives the app from its launcher intent as a user would, against a backend server it starts and
 * always stops. Each pass builds the screen the previous one started, lets it run, and prints its
 * shown texts and those of a showing dialog through print and collect. The loop ends when a screen
 * starts nothing, and that last screen must be MainActivity.
 */
package com.gartador.lark;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.gartador.core.MyApplication;
import com.gartador.lark.common.ResourceUrls;
import com.garvovel.lark.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import backend.BackendServer;

/**
 * The README's start command: Robolectric is the app's host here. With the stub backend running it
 * launches the manifest's launcher activity, lets each screen run, and prints every screen that
 * comes up (its activity and visible texts). On the guide it does what a user does to go on:
 * agree to the privacy dialog and tap "skip".
 */
@RunWith(RobolectricTestRunner.class)
public class LarkHost {

    @Test
    public void run() throws Exception {
        // Port 0 takes any free port, and the server's url is stored before any activity exists,
        // so the screens' requests reach it.
        BackendServer server = BackendServer.start(0);
        try {
            MyApplication.getInstance().getPreferences().edit()
                    .putString(ResourceUrls.BACKEND_URL_KEY, server.url()).commit();
            Context app = RuntimeEnvironment.getApplication();
            Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            Activity screen = null;
            // getNextStartedActivity gives null once a screen has started nothing further, which
            // ends the walk.
            while (intent != null) {
                screen = start(intent);
                print(screen);
                // On a screen with the skip button, the latest dialog's OK is clicked first, then
                // skip, which starts the next screen.
                if (screen.findViewById(R.id.btn_ignore) != null) {
                    ShadowDialog.getLatestDialog().findViewById(R.id.btn_OK).performClick();
                    screen.findViewById(R.id.btn_ignore).performClick();
                }
                intent = shadowOf(screen).getNextStartedActivity();
            }
            assertEquals("com.gartador.lark.ui.MainActivity", screen.getClass().getName());
        } finally {
            server.stop();
        }
    }

    @SuppressWarnings("unchecked")
    private static Activity start(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        // After setup has resumed the activity, idling the main looper for one second runs work
        // posted with delays up to that long. A screen that moves on after such a delay has then
        // already started its successor.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return activity;
    }

    private static void print(Activity screen) {
        List<String> texts = new ArrayList<>();
        collect(screen.getWindow().getDecorView(), texts);
        // The latest dialog may belong to an earlier screen, so its texts are added only while it
        // still shows.
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            collect(dialog.getWindow().getDecorView(), texts);
        }
        System.out.println("== " + screen.getClass().getName());
        for (String text : texts) {
            System.out.println("   " + text);
        }
    }

    private static void collect(View view, List<String> texts) {
        // isShown is false when the view or any ancestor is not visible, so a hidden branch is
        // skipped whole; empty texts are left out too.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
