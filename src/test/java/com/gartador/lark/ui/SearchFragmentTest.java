/*
 * Opens MainActivity on its search tab and checks what the tab's input field, go button,
 * current-page card and tool grid start or fill in. showSearchTab stores the fragment and its
 * field for the tests; go and tapTool trigger actions, and results are read from the intents
 * recorded on the main activity's shadow. Several tests hand the fragment its input from outside:
 * a sticky CurrentPage event, a picture fed through CaptureActivity, or speech results from the
 * shadow recognizer.
 */
package com.gartador.lark.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.speech.SpeechRecognizer;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.GridView;

import androidx.fragment.app.Fragment;

import com.garvovel.lark.R;
import com.gartador.core.widget.qrcode.QrCodeUtil;
import com.gartador.lark.common.AppPreferences;
import com.gartador.lark.common.model.CurrentPage;
import com.gartador.lark.ui.browser.BrowserActivity;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.yzq.zxinglibrary.android.CaptureActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowSpeechRecognizer;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Arrays;

/** The search tab of the main screen: search or open a URL, the current-page card, the tools. */
@RunWith(RobolectricTestRunner.class)
public class SearchFragmentTest {
    private MainActivity main;
    private SearchFragment search;
    private EditText field;

    @Before
    public void showSearchTab() {
        // Clears the first-start flag, as StartTest does before a start that should skip the
        // guide.
        AppPreferences.setFirstGuide(false);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((BottomNavigationView) main.findViewById(R.id.navigation)).setSelectedItemId(R.id.navigation_search);
        // Lets the tab switch and fragment setup queued on the main looper run before the
        // fragments are listed.
        shadowOf(Looper.getMainLooper()).idle();
        // Picks the SearchFragment among the attached fragments; if none is attached, search stays
        // null and the field lookup below fails.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof SearchFragment) {
                search = (SearchFragment) f;
            }
        }
        field = search.getView().findViewById(R.id.cet_url);
        // Drops any start recorded during setup, so each test's first getNextStartedActivity is
        // its own.
        shadowOf(main).clearNextStartedActivities();
    }

    /**
     * Returns the intent the go button started, or null when it started nothing.
     */
    private Intent go(String text) {
        field.setText(text);
        search.getView().findViewById(R.id.btn_go).performClick();
        return shadowOf(main).getNextStartedActivity();
    }

    private void tapTool(int position) {
        GridView tools = search.getView().findViewById(R.id.gv_tool);
        // Clicks a grid item by position; the tests use 0 for voice, 1 for QR scan, 2 for OCR and
        // 3 to 5 for the favorites, notebook and footprint screens.
        tools.performItemClick(tools.getChildAt(position), position, tools.getItemIdAtPosition(position));
    }

    @Test
    public void urlOpensTheBrowserAndWordsAreSearched() {
        Intent url = go("example.org/page");
        assertEquals(BrowserActivity.class.getName(), url.getComponent().getClassName());
        // open_type tells the browser how to treat the text: 1 here for a URL, 2 for words to
        // search and 3, further down, for the kept page.
        assertEquals(1, url.getIntExtra("open_type", 0));

        Intent words = go("lark bird song");
        assertEquals("lark bird song", words.getStringExtra("url"));
        assertEquals(2, words.getIntExtra("open_type", 0));
    }

    @Test
    public void enterKeySearchesOnce() {
        field.setText("lark bird song");
        field.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        // Key down and key up are both sent; the null on the second read proves the pair started
        // only one activity.
        field.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        assertEquals(BrowserActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void emptyFieldStartsNothing() {
        // Spaces alone count as empty input.
        assertNull(go("   "));
    }

    @Test
    public void currentPageCardReturnsToTheKeptPage() {
        new CurrentPage("http://example.org/kept", "Kept page").postSticky();
        // The sticky event is delivered on the main looper, so the looper is idled before the
        // card's title is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Kept page", ((android.widget.TextView) search.getView().findViewById(R.id.tv_curtitle)).getText().toString());

        search.getView().findViewById(R.id.iv_image).performClick();
        Intent back = shadowOf(main).getNextStartedActivity();
        assertEquals("http://example.org/kept", back.getStringExtra("url"));
        assertEquals(3, back.getIntExtra("open_type", 0));
    }

    @Test
    public void qrScanOfAPictureFillsTheFieldWithItsUrl() throws Exception {
        // With camera permission granted, tool 1 starts the scanner for a result instead of asking
        // for the permission.
        shadowOf(main.getApplication()).grantPermissions(android.Manifest.permission.CAMERA);
        tapTool(1);
        ShadowActivity.IntentForResult scan = shadowOf(main).getNextStartedActivityForResult();
        CaptureActivity capture = Robolectric.buildActivity(CaptureActivity.class, scan.intent).setup().get();

        // the user picks a picture that holds a QR code
        Uri picture = Uri.parse("content://media/qr.png");
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // Renders the URL as a 300-pixel QR bitmap and encodes it as PNG, a lossless format for
        // which the quality 100 has no effect.
        QrCodeUtil.createQrCode("http://example.org/qr", 300).compress(Bitmap.CompressFormat.PNG, 100, png);
        // Opening the picture's content URI now yields those PNG bytes for the scanner to decode.
        shadowOf(main.getContentResolver()).registerInputStream(picture, new ByteArrayInputStream(png.toByteArray()));
        ShadowActivity.IntentForResult pick = shadowOf(capture).getNextStartedActivityForResult();
        // Answers the scanner's picture request with RESULT_OK and the picture's URI.
        shadowOf(capture).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(picture));

        // Hands the scanner's final result code and intent to the main activity as the answer to
        // the scan request.
        shadowOf(main).receiveResult(scan.intent, shadowOf(capture).getResultCode(), shadowOf(capture).getResultIntent());
        assertEquals("http://example.org/qr", field.getText().toString());
    }

    @Test
    public void voiceInputFillsTheField() {
        shadowOf(main.getApplication()).grantPermissions(android.Manifest.permission.RECORD_AUDIO);
        tapTool(0);
        // The recognizer created by the voice tool; its shadow can push results into the listener
        // the fragment set.
        SpeechRecognizer recognizer = ShadowSpeechRecognizer.getLatestSpeechRecognizer();
        Bundle results = new Bundle();
        results.putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, new ArrayList<>(Arrays.asList("hello lark")));
        shadowOf(recognizer).triggerOnResults(results);
        assertEquals("hello lark", field.getText().toString());
    }

    @Test
    public void ocrToolShowsThatNoServiceIsThere() {
        shadowOf(Looper.getMainLooper()).idle();
        // Idling lets the OCR setup run at start and post this toast, matched by its exact text;
        // tool 2 then shows another toast as the latest.
        assertEquals(true, ShadowToast.showedToast("licence方式获取token失败no OCR service is available"));
        tapTool(2);
        assertEquals("token还未成功获取", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void toolsOpenFavoritesNotebooksAndFootprints() {
        String[] screens = {"FavoriteActivity", "SingleFragmentActivity", "FootprintActivity"};
        for (int i = 0; i < 3; i++) {
            tapTool(3 + i);
            // The regex greedily strips everything up to the last dot, so a short name like
            // .ui.FavoriteActivity becomes FavoriteActivity.
            assertEquals(screens[i], shadowOf(main).getNextStartedActivity().getComponent().getShortClassName()
                    .replaceAll(".*\\.", ""));
        }
    }
}
