/*
 * Checks the update flow against the backend started by BackendRule. The server's version settings
 * decide whether a check reports the build as newest or offers the newer version, and accepting
 * the offer queues a download request. Each check answers asynchronously with a dialog, so the
 * test waits with BackendRule.await for a new latest dialog and reads its text through message.
 */
package com.gartador.lark.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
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
import org.robolectric.shadows.ShadowDownloadManager;

@RunWith(RobolectricTestRunner.class)
public class AppUpdaterTest {
    @Rule
    public BackendRule backend = new BackendRule();

    @Test
    public void versionCheckTellsANewerVersionFromTheCurrentOne() throws Exception {
        Activity activity = Robolectric.setupActivity(AppCompatActivity.class);
        backend.server.setSetting("version.code", "1"); // the build's own versionCode

        AppUpdater.create(activity).checkForUpdateWithResult();
        // The wait idles the main looper until the check's answer has shown a dialog; with the
        // server at the build's own code, that dialog reports the build as newest.
        BackendRule.await(() -> ShadowDialog.getLatestDialog() != null);
        assertEquals(activity.getString(R.string.is_newest_version_tip), message(ShadowDialog.getLatestDialog()));

        // The first dialog is kept so the next wait can tell the new one by identity; a plain null
        // check would already hold.
        Dialog current = ShadowDialog.getLatestDialog();
        backend.server.setSetting("version.code", "2");
        backend.server.setSetting("version.name", "2.0-beta");
        AppUpdater.create(activity).checkForUpdateWithResult();
        BackendRule.await(() -> ShadowDialog.getLatestDialog() != current);
        assertTrue(message(ShadowDialog.getLatestDialog()).contains("2.0-beta"));

        // "Update" hands the server's APK to the download manager, into the app's download folder
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        // OK on the offer starts the download, which is awaited because the request may be queued
        // from a later callback.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_OK).performClick();
        ShadowDownloadManager downloads = shadowOf((DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE));
        BackendRule.await(() -> downloads.getRequestCount() == 1);
        // The last request is the one just queued: with a count of 1 it sits at index 0.
        ShadowDownloadManager.ShadowRequest request = shadowOf(downloads.getRequest(downloads.getRequestCount() - 1));
        assertTrue(request.getUri().toString().startsWith(backend.server.url()));
        assertTrue(request.getDestination().getPath().contains("espbrowser/download/"));
    }

    /**
     * Reads the message view of the app's dialog layout; a dialog without R.id.tv_message would
     * make this throw a NullPointerException.
     */
    private static String message(Dialog dialog) {
        return ((TextView) dialog.findViewById(R.id.tv_message)).getText().toString();
    }
}
