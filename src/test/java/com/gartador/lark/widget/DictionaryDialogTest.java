/*
 * Checks the word dictionary popup built on a themed activity. A Chinese word gets a translation
 * and an explanation from BackendRule's server, an English word gets its Chinese meaning, and an
 * unknown word produces an error message.
 */
package com.gartador.lark.widget;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import androidx.appcompat.app.AppCompatActivity;

import com.garvovel.lark.R;

import com.gartador.lark.httpservice.BackendRule;
import com.gartador.lark.ui.LoginActivityTest;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The dictionary of a selected word: Youdao translation (word list stand-in) and Xinhua explanation (stub backend). */
@RunWith(RobolectricTestRunner.class)
public class DictionaryDialogTest {
    @Rule
    public BackendRule backend = new BackendRule();

    private static Activity themedActivity() {
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class);
        // The theme is set before setup, so the dialog's views inflate with the app theme and not
        // the default one.
        controller.get().setTheme(R.style.AppTheme);
        return controller.setup().get();
    }

    @Test
    public void aListedWordShowsItsTranslationAndExplanation() throws Exception {
        Activity page = themedActivity();
        final DictionaryDialog dialog = DictionaryDialog.create(page).setWord("天");
        dialog.showAt(20, 40);

        // The explanation arrives asynchronously, so the test waits for it. The content must begin
        // with the word itself and also hold the translation.
        BackendRule.await(() -> dialog.mContentView.getText().toString().contains("天空，地面以上的高空。"));
        String content = dialog.mContentView.getText().toString();
        assertTrue(content.startsWith("天"));
        assertTrue(content.contains("sky"));
    }

    @Test
    public void anEnglishWordIsTranslatedToChinese() {
        Activity page = themedActivity();
        DictionaryDialog dialog = DictionaryDialog.create(page).setWord("mountain");
        // There is no wait: the Chinese meaning must already be in the content when setWord
        // returns.
        assertTrue(dialog.mContentView.getText().toString().contains("n. 山脉"));
    }

    @Test
    public void anUnknownWordIsReportedAsAnError() {
        final Activity page = themedActivity();
        DictionaryDialog.create(page).setWord("zyxwv");
        // The error is read from the messages that LoginActivityTest collects for the activity.
        assertTrue(LoginActivityTest.messages(page).toString().contains("no translation found"));
    }
}
