/*
 * Opens a page in BrowserActivity, started the way the app starts it, then drives the share popup,
 * the QR popup and the long-press menu on that page. The add-to-home path is followed through
 * AppEditActivity to the saved launcher and the sticky refresh event. The QR path decodes the
 * drawn bitmap and checks the clipboard. The image path checks the recorded download.
 */
package com.gartador.lark.widget.popupwindow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.GridView;

import com.garvovel.lark.R;
import com.gartador.core.icon.LauncherIconUtils;
import com.gartador.core.widget.ClipboardHelper;
import com.gartador.core.widget.qrcode.QrCodeUtil;
import com.gartador.lark.browser.HitTestResult;
import com.gartador.lark.common.ResourceUrls;
import com.gartador.lark.common.UserSession;
import com.gartador.lark.data.AppLauncherService;
import com.gartador.lark.data.DownloadFileService;
import com.gartador.lark.model.AppLauncher;
import com.gartador.lark.model.DownloadFile;
import com.gartador.lark.ui.browser.BrowserActivity;
import com.gartador.lark.ui.browser.WebViewContextMenuHelper;
import com.gartador.lark.ui.launcher.AppEditActivity;
import com.gartador.lark.ui.launcher.AppFragment;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** The share popup, QR code and long-press menu of a page open in the browser. */
@RunWith(RobolectricTestRunner.class)
public class SharePopupWindowTest {
    private static final String PAGE = "http://lark.test/birds.html";
    private BrowserActivity browser;

    @Before
    public void openPage() {
        // Sticky events persist on the default bus across tests, so they are cleared first.
        // Otherwise a refresh event left by another test could satisfy the add-to-home check.
        EventBus.getDefault().removeAllStickyEvents();
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        // The browser is built from the intent that startBrowser recorded on a plain activity, so
        // it receives the URL and extras exactly as startBrowser packs them.
        BrowserActivity.startBrowser(caller, PAGE, 1);
        browser = Robolectric.buildActivity(BrowserActivity.class, shadowOf(caller).getNextStartedActivity())
                .setup().get();
    }

    @Test
    public void addToHomeReachesAppEditWhichSavesTheLauncherWithItsIcon() {
        SharePopupWindow popup = SharePopupWindow.create(browser).setShareText(null);
        popup.show();
        GridView grid = popup.getContentView().findViewById(R.id.menu_grid_view);
        View addToHome = grid.getAdapter().getView(0, null, grid); // item 1: add to home
        // The click goes straight to the popup's listener, not through the grid.
        popup.onItemClick(grid, addToHome, 0, 1);

        Intent next = shadowOf(browser).getNextStartedActivity();
        assertEquals(AppEditActivity.class.getName(), next.getComponent().getClassName());
        AppEditActivity edit = Robolectric.buildActivity(AppEditActivity.class, next).setup().get();
        assertEquals(PAGE, ((EditText) edit.findViewById(R.id.et_url)).getText().toString());
        ((EditText) edit.findViewById(R.id.txt_siteTitle)).setText("Birds");
        // Saving stores a launcher for the current user whose icon URL is derived from the page
        // URL, as the assertion below reproduces.
        shadowOf(edit).clickMenuItem(R.id.save);

        AppLauncher saved = new AppLauncherService().findByUsernameAndUrl(UserSession.getCurrentUsername(), PAGE);
        assertEquals("Birds", saved.getName());
        assertEquals(ResourceUrls.appImageUrl(LauncherIconUtils.getIconName(PAGE)), saved.getIcon());
        assertNotNull(EventBus.getDefault().getStickyEvent(AppFragment.RefreshEvent.class));
    }

    @Test
    public void qrPopupHoldsThePageUrlAndCopiesIt() {
        QRCodePopupWindow qr = QRCodePopupWindow.create(browser).setContent(PAGE);
        qr.show(browser.getWindow().getDecorView());
        BitmapDrawable code = (BitmapDrawable) qr.mImageView.getDrawable();
        // Decoding the shown bitmap back to the page URL checks the QR content end to end.
        assertEquals(PAGE, QrCodeUtil.decodeQrCode(code.getBitmap()));

        qr.onCopy(qr.mTextView);
        assertEquals(PAGE, ClipboardHelper.getInstance().getClipboardText());
    }

    @Test
    public void longPressedImageIsDownloadedAndRecorded() {
        HitTestResult hit = new HitTestResult(10, 10);
        hit.setType(WebView.HitTestResult.IMAGE_TYPE);
        hit.setUrl("http://lark.test/img/heron.png?size=2");
        WebViewContextMenuHelper menu = WebViewContextMenuHelper.create(browser);
        // The hit is typed as an image, so the menu offers image actions.
        menu.handleHitTestResult(hit);
        menu.onItemClick(1); // download the image

        List<DownloadFile> files = new DownloadFileService().listPage(0, 10);
        assertEquals("http://lark.test/img/heron.png?size=2", files.get(0).getUrl());
        // The file name is the last path segment with the query dropped: heron.png?size=2 becomes
        // heron.png.
        assertEquals("heron.png", files.get(0).getFileName());
        // The first record on page 0 must be in DOWNLOAD_PROCEED state straight after the click.
        assertEquals(DownloadFile.DownloadStatus.DOWNLOAD_PROCEED, files.get(0).getStatus());
    }
}
