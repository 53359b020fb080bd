/*
 * Drives the settings screens through Robolectric against BackendRule's server: settings list,
 * wallpaper grid, feedback, password change, user info and about. After each action it checks what
 * is left in preferences, the session, the event bus or the server. Shared helpers lay a list out
 * at a fixed screen size so RecyclerView creates row holders, find a row by adapter position, and
 * search a view tree or the latest dialog for an exact text. laidOut and shows are package-visible
 * and are reused by MineFragmentTest.
 */
package com.gartador.lark.ui.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garvovel.lark.R;
import com.gartador.core.utils.StringEncryptor;
import com.gartador.lark.common.AppPreferences;
import com.gartador.lark.common.SearchEngines;
import com.gartador.lark.common.User;
import com.gartador.lark.common.UserSession;
import com.gartador.lark.httpservice.BackendRule;
import com.gartador.lark.httpservice.OAuthServiceClient;
import com.gartador.lark.httpservice.UserServiceClient;
import com.gartador.lark.ui.launcher.AppFragment;
import com.gartador.lark.widget.select.SelectActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

@RunWith(RobolectricTestRunner.class)
public class SettingScreensTest {
    @Rule
    public BackendRule backend = new BackendRule();

    /** Lays a view out as a screen would, so a list's rows exist. */
    static <T extends View> T laidOut(T view) {
        // EXACTLY specs and a layout at 1080 by 1920 give the view a screen-sized area, so rows
        // that fit get view holders. A row beyond that area has no holder, and row() would then
        // throw a NullPointerException.
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
        return view;
    }

    static View row(Activity activity, int listId, int position) {
        // The list is laid out again on every call, so rows bound after data changed since the
        // last layout are found.
        RecyclerView list = laidOut((RecyclerView) activity.findViewById(listId));
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Whether a text view under root shows exactly this text. */
    static boolean shows(View root, String text) {
        // Depth-first search. A TextView matches only on exact string equality, so text that is
        // only part of a view's text does not count. Otherwise each child of a ViewGroup is
        // searched in order, and a leaf with no match gives false.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return true;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                if (shows(((ViewGroup) root).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    static boolean dialogShows(String text) {
        // Only the most recently created dialog is checked, and only while it is showing. A null
        // dialog, when none has appeared yet, yields false instead of throwing.
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() && shows(dialog.getWindow().getDecorView(), text);
    }

    @Test
    public void aSearchEnginePickedIsKeptAndUsedByTheNextSearch() {
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // Row 0 is the search engine entry. Clicking it starts the picker for a result, and the
        // captured intent is used to build that picker.
        row(settings, R.id.rv_setting_list, 0).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(settings).getNextStartedActivityForResult();

        SelectActivity select = Robolectric.buildActivity(SelectActivity.class, pick.intent).setup().get();
        row(select, R.id.rv_data_list, 1).performClick();
        assertTrue(select.isFinishing());
        // Robolectric does not carry results between activities by itself, so the picker's result
        // intent is delivered to the settings activity by hand.
        shadowOf(settings).receiveResult(pick.intent, Activity.RESULT_OK, shadowOf(select).getResultIntent());

        // The engine at picker row 1 becomes current. Row 0 of settings is then re-read after a
        // fresh layout and must show that engine's name.
        assertEquals("bing", SearchEngines.getInstance().getCurrentEngine().getKey());
        assertTrue(SearchEngines.getInstance().getCurrentEngine().getUrl().contains("bing.com"));
        assertEquals(SearchEngines.getInstance().getCurrentEngine().getName(),
                ((TextView) row(settings, R.id.rv_setting_list, 0).findViewById(R.id.tv_value)).getText().toString());
    }

    @Test
    public void nightModeToggledIsKeptForTheBrowserAndPlaysTheSunMoonScreen() {
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // Row 3 is the night mode entry. In a fresh test the flag starts off, so one click turns
        // it on and starts DayNightActivity.
        row(settings, R.id.rv_setting_list, 3).performClick();

        assertTrue(AppPreferences.isNightMode());
        assertEquals(DayNightActivity.class.getName(),
                shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aBuiltInWallpaperChosenReachesTheHomeGrid() {
        ActivityController<BackgroundActivity> controller = Robolectric.buildActivity(BackgroundActivity.class).setup();
        GridView grid = controller.get().findViewById(R.id.gv_background);
        // Grid position 2 is clicked with its own view and id. The stored background id is
        // expected to be 3, one more than the position.
        grid.performItemClick(grid.getAdapter().getView(2, null, grid), 2, grid.getAdapter().getItemId(2));
        // The choice is checked only after the activity goes through pause, stop and destroy, the
        // path a user leaving the screen takes.
        controller.pause().stop().destroy();

        assertEquals(3, AppPreferences.getBackgroundId());
        // The refresh is posted as a sticky event, so it can be read from the bus afterwards
        // without a subscriber.
        AppFragment.RefreshEvent refresh = EventBus.getDefault().getStickyEvent(AppFragment.RefreshEvent.class);
        assertEquals(AppFragment.RefreshType.Background, refresh.getType());
    }

    @Test
    public void feedbackNeedsBothFieldsAndThenReachesTheServer() throws Exception {
        final FeedbackActivity feedback = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        ((EditText) feedback.findViewById(R.id.txt_content)).setText("The store needs more sites");
        // With content typed but no contact, save must show the missing-contact error. That text
        // appears asynchronously, so the test waits for it in the window before checking that
        // nothing reached the server.
        feedback.onOptionsItemSelected(new RoboMenuItem(R.id.save));
        final String contactMissing = feedback.getString(R.string.feedback_error_contact_not_empty);
        BackendRule.await(() -> shows(feedback.getWindow().getDecorView(), contactMissing));
        assertTrue(backend.server.feedbacks().isEmpty());

        ((EditText) feedback.findViewById(R.id.txt_contact)).setText("ann@example.org");
        feedback.onOptionsItemSelected(new RoboMenuItem(R.id.save));
        BackendRule.await(() -> backend.server.feedbacks().size() == 1);
        // The server keeps each feedback as a JSON node, and its contact field must hold what was
        // typed.
        assertEquals("ann@example.org", backend.server.feedbacks().get(0).path("contact").asText());
    }

    @Test
    public void aPasswordChangeWithAWrongOldPasswordShowsTheServersMessage() throws Exception {
        backend.signUp("13800000031", "secret12");
        final ChangePasswordActivity change = Robolectric.buildActivity(ChangePasswordActivity.class).setup().get();
        ((EditText) change.findViewById(R.id.txt_password)).setText("notmypassword");
        ((EditText) change.findViewById(R.id.txt_new_password)).setText("newsecret12");
        ((EditText) change.findViewById(R.id.txt_new_password2)).setText("newsecret12");
        // The old password is wrong, so the server's error text is expected verbatim in the
        // window.
        change.findViewById(R.id.btn_ok).performClick();
        BackendRule.await(() -> shows(change.getWindow().getDecorView(), "Wrong current password"));

        // the right one changes it, hashed as sign-in hashes it
        ((EditText) change.findViewById(R.id.txt_password)).setText("secret12");
        change.findViewById(R.id.btn_ok).performClick();
        BackendRule.await(() -> shows(change.getWindow().getDecorView(), "Password changed"));
        // A new sign-in call with the MD5 of the new password must succeed. This shows the server
        // now accepts that password.
        assertTrue(new OAuthServiceClient().signIn("13800000031", StringEncryptor.md5("newsecret12")).execute().isSuccess());
    }

    @Test
    public void userInfoUploadsAPickedHeadPictureAndSavesItWithTheSignature() throws Exception {
        backend.signUp("13800000032", "secret12");
        final UserInfoActivity info = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        // Clicking the picture starts a picker for a result. A 40 by 40 PNG is registered under a
        // content URI, so reading that URI after the result is delivered yields real image bytes.
        info.findViewById(R.id.iv_image).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(info).getNextStartedActivityForResult();
        Uri picture = Uri.parse("content://media/head.png");
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        shadowOf(info.getContentResolver()).registerInputStream(picture, new ByteArrayInputStream(png.toByteArray()));
        shadowOf(info).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(picture));
        // The upload completes asynchronously, and the session's head image URL must end in the
        // username plus .png. String.valueOf keeps a head image that is still null from throwing
        // while the test waits.
        BackendRule.await(() -> String.valueOf(UserSession.getCurrentUser().getHeadImage()).endsWith("/13800000032.png"));

        ((EditText) info.findViewById(R.id.et_signature)).setText("Reading every day");
        info.onOptionsItemSelected(new RoboMenuItem(R.id.save));

        // Save signals success with RESULT_OK. After that, the signature must match both on the
        // server and in the CURRENT_USER preference, and the server's head image must equal the
        // session's.
        BackendRule.await(() -> shadowOf(info).getResultCode() == Activity.RESULT_OK);
        assertEquals("Reading every day", new UserServiceClient().loadUserInfo().execute().getData().getSignature());
        assertEquals("Reading every day", AppPreferences.getObject("CURRENT_USER", User.class).getSignature());
        assertEquals(UserSession.getCurrentUser().getHeadImage(), new UserServiceClient().loadUserInfo().execute().getData().getHeadImage());
    }

    /** The row reaches the update check (AppUpdaterTest tells the two answers apart). */
    @Test
    public void aboutsUpdateRowChecksTheServersVersion() throws Exception {
        final AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        // Row 2 of the about list runs the update check. Against this server it is expected to
        // answer with the newest-version dialog.
        row(about, R.id.rv_setting_list, 2).performClick();
        BackendRule.await(() -> dialogShows(about.getString(R.string.is_newest_version_tip)));
    }
}
