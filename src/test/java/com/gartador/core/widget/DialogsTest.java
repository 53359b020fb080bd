/*
 * Shows the app's alert dialog, prompt dialog and message bar in a themed AppCompat activity, and
 * checks their texts, buttons, validation and recreation. Most tests idle the main looper after
 * showing a dialog so that posted work runs before views are looked up. Each dialog is fetched
 * through ShadowDialog.getLatestDialog.
 */
package com.gartador.core.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.garvovel.lark.R;
import com.gartador.core.widget.dialog.PromptDialog;
import com.google.android.material.textfield.TextInputLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/** The app's alert dialog, prompt dialog and message bar, shown in an activity. */
@RunWith(RobolectricTestRunner.class)
public class DialogsTest {
    /**
     * A fresh activity for each test, already through setup(), used by every test except the
     * recreation one.
     */
    private AppCompatActivity activity;

    @Before
    public void startActivity() {
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class);
        // The theme is set before setup() runs onCreate, so the dialog and bar views inflate with
        // the app's theme attributes.
        controller.get().setTheme(R.style.AppTheme);
        activity = controller.setup().get();
    }

    @Test
    public void alertDialogShowsTitleMessageAndRunsOkListener() {
        final List<String> clicks = new ArrayList<>();
        // The cancel button gets a null listener, yet the test still expects it to be visible.
        new AlertDialogBuilder(activity).create()
                .setTitle(R.string.btn_ok)
                .setMessage("Delete the notebook?")
                .setDefaultCancelButton(null)
                .setDefaultOkButton(v -> clicks.add("ok"))
                .show();

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Delete the notebook?", ((TextView) dialog.findViewById(R.id.tv_message)).getText().toString());
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.btn_cancel).getVisibility());
        Button ok = dialog.findViewById(R.id.btn_OK);
        assertEquals(activity.getString(R.string.btn_ok), ok.getText().toString());

        // One click must run the OK listener once and also close the dialog.
        ok.performClick();
        assertEquals(1, clicks.size());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void promptDialogComesBackWhenTheActivityIsRecreated() {
        // This test keeps its own controller because recreate() needs it; the shared activity from
        // startActivity has none.
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class);
        controller.get().setTheme(R.style.AppTheme);
        PromptDialog.newInstance().setInputText("Travel").showDialog(controller.setup().get());
        shadowOf(Looper.getMainLooper()).idle();

        // Recreating destroys the activity and builds a new one; after idling, the latest dialog
        // must be showing again.
        controller.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void promptDialogRefusesEmptyTextAndHandsTheTextToTheValidator() {
        final List<String> validated = new ArrayList<>();
        // The prompt starts empty. The validator records every text it receives and accepts it.
        PromptDialog.newInstance()
                .setInputText("")
                .setValidator(text -> {
                    validated.add(text);
                    return true;
                })
                .showDialog(activity);
        shadowOf(Looper.getMainLooper()).idle();

        Dialog dialog = ShadowDialog.getLatestDialog();
        TextInputLayout layout = dialog.findViewById(R.id.value_layout);
        assertEquals(activity.getString(R.string.input_text_tip), layout.getHint().toString());

        // With empty text, OK shows the not-empty error and never reaches the validator.
        dialog.findViewById(R.id.btn_ok).performClick();
        assertTrue(validated.isEmpty());
        assertEquals(activity.getString(R.string.input_text_not_empty), layout.getError().toString());

        ((TextView) dialog.findViewById(R.id.et_value)).setText("Travel");
        // Typing text clears the error before OK is tapped again.
        assertNull(layout.getError());
        dialog.findViewById(R.id.btn_ok).performClick();
        // The looper is idled before the checks, so any posted dismissal has run.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Travel", validated.get(0));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void messageBarShowsTheTextInItsErrorColours() {
        View content = activity.findViewById(android.R.id.content);
        // asError switches the bar to its error colours; the test then idles so the bar is laid
        // out.
        MessageBar.makeForViewText(content, "No network").asError().show();
        shadowOf(Looper.getMainLooper()).idle();

        // Searching from the decor view finds the bar's text wherever the bar attached itself in
        // the window.
        TextView text = activity.getWindow().getDecorView().findViewById(R.id.snackbar_text);
        assertNotNull(text);
        assertEquals("No network", text.getText().toString());
        // The expected error text colour, as an opaque ARGB int.
        assertEquals(0xffa94442, text.getCurrentTextColor());
    }
}
