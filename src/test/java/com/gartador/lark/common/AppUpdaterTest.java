package com.gartador.lark.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.garvovel.lark.R;
import com.gartador.lark.httpservice.BackendRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class AppUpdaterTest {
    @Rule
    public BackendRule backend = new BackendRule();

    @Test
    public void versionCheckTellsANewerVersionFromTheCurrentOne() throws Exception {
        Activity activity = Robolectric.setupActivity(AppCompatActivity.class);
        backend.server.setSetting("version.code", "1"); // the build's own versionCode

        AppUpdater.create(activity).checkForUpdateWithResult();
        BackendRule.await(() -> ShadowDialog.getLatestDialog() != null);
        assertEquals(activity.getString(R.string.is_newest_version_tip), message(ShadowDialog.getLatestDialog()));

        Dialog current = ShadowDialog.getLatestDialog();
        backend.server.setSetting("version.code", "2");
        backend.server.setSetting("version.name", "2.0-beta");
        AppUpdater.create(activity).checkForUpdateWithResult();
        BackendRule.await(() -> ShadowDialog.getLatestDialog() != current);
        assertTrue(message(ShadowDialog.getLatestDialog()).contains("2.0-beta"));
    }

    private static String message(Dialog dialog) {
        return ((TextView) dialog.findViewById(R.id.tv_message)).getText().toString();
    }
}
