/*
 * Shows a bottom grid menu of share actions for the web page that was current in the tab manager
 * when the window was built, and runs the chosen action when a row is clicked. Callers chain
 * create, setShareText and show, because this class installs a menu adapter only in setShareText.
 * That adapter is a variant flagged true when non-empty share text is given. Each click reads the
 * item id from the clicked view's ShareMenuAdapter holder and builds what that action needs from
 * the page title, URL, icons and optional share text. It hands that to an activity, dialog or
 * share helper, then dismisses the window.
 */
package com.gartador.lark.widget.popupwindow;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.AdapterView;

import com.garvovel.lark.R;
import com.gartador.core.utils.BitmapUtils;
import com.gartador.core.utils.FileUtils;
import com.gartador.core.utils.ResourceHelper;
import com.gartador.core.utils.StringUtils;
import com.gartador.core.utils.ToastUtils;
import com.gartador.lark.adapter.ShareMenuAdapter;
import com.gartador.lark.browser.TabManager;
import com.gartador.lark.browser.WebPage;
import com.gartador.lark.common.PageTransitions;
import com.gartador.lark.model.AppLauncher;
import com.gartador.lark.model.FavoriteContent;
import com.gartador.lark.model.Note;
import com.gartador.lark.thirdparty.tencent.qq.QQShareHelper;
import com.gartador.lark.thirdparty.weibo.WeiboShareHelper;
import com.gartador.lark.speech.playback.SpeechControlDialog;
import com.gartador.lark.ui.favorite.FavoriteSelectActivity;
import com.gartador.lark.ui.launcher.AppEditActivity;
import com.gartador.lark.ui.notebook.NotebookSelectActivity;
import com.gartador.lark.wxapi.WeChatShareHelper;

import org.greenrobot.eventbus.EventBus;

public class SharePopupWindow extends GridMenuPopupWindow {

    private Activity activity;
    /**
     * Captured once in the constructor, so switching tabs while the window is open does not change
     * it and every action targets the page seen at creation.
     */
    private WebPage currentPage;
    /**
     * Null unless setShareText got non-empty text. When it is empty, the WeChat, QQ and Weibo
     * actions fall back to the page title, while the generic share falls back to the URL.
     */
    private String shareText = null;

    private SharePopupWindow(Activity a) {
        super(a);
        this.activity = a;
        currentPage = TabManager.getInstance().getCurrentPage();
    }

    public static SharePopupWindow create(Activity a) {
        return new SharePopupWindow(a);
    }

    /**
     * Sends a plain-text ACTION_SEND intent and returns without doing anything when text is empty.
     * The subject is added only when title is non-empty, and the intent is wrapped in a chooser
     * titled dialogTitle unless that is empty, in which case the intent is started as it is.
     */
    private void startShare(String dialogTitle, String title, String text, String HTMLSource) {
        if (StringUtils.isEmpty(text)) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        if (title != null && !"".equals(title)) {
            intent.putExtra(Intent.EXTRA_SUBJECT, title);
        }
        intent.putExtra(Intent.EXTRA_TEXT, text);
        intent.putExtra(Intent.EXTRA_COMPONENT_NAME, "ExampleApp");
        if (!StringUtils.isEmpty(dialogTitle)) {
            activity.startActivity(Intent.createChooser(intent, dialogTitle));
        } else {
            activity.startActivity(intent);
        }
    }

    public SharePopupWindow setShareText(String shareText) {
        if (StringUtils.isEmpty(shareText)) {
            this.shareText = null;
            super.setMenuAdapter(new ShareMenuAdapter(activity));
        } else {
            // Turns each literal backslash followed by n into a real newline, so the four
            // characters a, backslash, n, b become a, a line break, then b.
            this.shareText = shareText.replace("\\n", "\n");
            super.setMenuAdapter(new ShareMenuAdapter(activity, true));
        }
        return this;
    }

    public void show() {
        // Uses the activity's decor view as the anchor for showAtBottom.
        showAtBottom(activity.getWindow().getDecorView(), 0);
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // The row's tag must be a ShareMenuAdapter.ViewHolder, and its item id, not the position
        // i, decides which action runs.
        ShareMenuAdapter.ViewHolder viewHolder = (ShareMenuAdapter.ViewHolder)view.getTag();
        int shareItemType = viewHolder.item.id;
        switch (shareItemType) {
            case 1: // add the page as a launcher app
                Intent intent = new Intent(activity, AppEditActivity.class);
                AppLauncher appLauncher = new AppLauncher();
                appLauncher.setName(currentPage.getTitle());
                appLauncher.setAppUrl(currentPage.getUrl());
                appLauncher.setCategory(AppLauncher.CATEGORY_APP);
                appLauncher.setSequence(9999);
                Bitmap faviconBitmap = currentPage.getFavicon();
                // Posted as a sticky event before the editor starts, so the event outlives this
                // call and can still be picked up after AppEditActivity starts.
                EventBus.getDefault().postSticky(new AppEditActivity.SaveAppEvent(appLauncher, faviconBitmap));
                activity.startActivity(intent);
                PageTransitions.applyTransition(activity, 2);
                break;
            case 2: // favorite
                FavoriteContent favoriteContent = new FavoriteContent();
                faviconBitmap = currentPage.getFavicon();
                Bitmap thumbnailBitmap = null;
                // No favicon means no thumbnail, but the favorite is still passed on with a null
                // bitmap.
                if (null != faviconBitmap) {
                    thumbnailBitmap = BitmapUtils.scaleBitmap(faviconBitmap, 0, 0);
                }
                favoriteContent.setTitle(currentPage.getTitle());
                favoriteContent.setUrl(currentPage.getUrl());
                FavoriteSelectActivity.start(activity, favoriteContent, thumbnailBitmap);
                break;
            case 3: // WeChat friend
                faviconBitmap = currentPage.getFavicon();
                // WeChat always gets an icon, because the page's default icon is used when no
                // favicon is loaded.
                if (null == faviconBitmap) {
                    faviconBitmap = currentPage.getDefaultIcon();
                }
                WeChatShareHelper.create(activity).withWebpage(currentPage.getTitle(), StringUtils.isEmpty(shareText) ? currentPage.getTitle() : shareText, currentPage.getUrl(), faviconBitmap).shareToSession();
                break;
            case 4: // WeChat moments
                faviconBitmap = currentPage.getFavicon();
                if (null == faviconBitmap) {
                    faviconBitmap = currentPage.getDefaultIcon();
                }
                WeChatShareHelper.create(activity).withWebpage(currentPage.getTitle(), StringUtils.isEmpty(shareText) ? currentPage.getTitle() : shareText, currentPage.getUrl(), faviconBitmap).shareToTimeline();
                break;
            case 5: // QQ friend
                if (!QQShareHelper.isQQInstalled()) {
                    ToastUtils.showToast(R.string.qqlogin_hint);
                    // This break only leaves the switch, so the window is still dismissed after
                    // the toast.
                    break;
                }
                // QQ takes the image as a file path, so the default icon (never the favicon) is
                // saved as a PNG at one fixed cache path that is reused on every share.
                String shareBitmapPath = FileUtils.getCachePath("qqshare.png");
                Bitmap bitmap = currentPage.getDefaultIcon();
                FileUtils.saveBitmapAsPng(bitmap, shareBitmapPath);
                QQShareHelper.getInstance().shareToQQ(activity, currentPage.getTitle(), StringUtils.isEmpty(shareText)?currentPage.getTitle():shareText, currentPage.getUrl(), shareBitmapPath);
                break;
            case 6: // Sina Weibo
                WeiboShareHelper weiboShareHelper = new WeiboShareHelper(activity);
                weiboShareHelper.shareWebpage(currentPage.getUrl(), currentPage.getTitle(), StringUtils.isEmpty(shareText)?currentPage.getTitle():shareText);
                break;
            case 7: // QR code
                QRCodePopupWindow.create(activity).setContent(currentPage.getUrl()).show(activity.getWindow().getDecorView());
                break;
            case 8: // read the text aloud
                new SpeechControlDialog(activity).show()
                        .speak(shareText);
                break;
            case 9: // notebook
                Note note = new Note();
                note.setTitle(currentPage.getTitle());
                note.setContent(shareText);
                note.setUrl(currentPage.getUrl());
                faviconBitmap = currentPage.getFavicon();
                Bitmap icon = null;
                if (null != faviconBitmap) {
                    icon = BitmapUtils.scaleBitmap(faviconBitmap, 0, 0);
                }
                NotebookSelectActivity.start(activity, note, icon);
                break;
            case 10: // other apps
                // Falls back to the URL, not the title, when there is no share text. The chooser
                // title comes from the share_to string.
                startShare(ResourceHelper.getInstance().getString(R.string.share_to), currentPage.getTitle(), StringUtils.isEmpty(shareText)?currentPage.getUrl():shareText, currentPage.getUrl());
                break;
            default:
                break;
        }
        // Runs after every case, including unknown ids and the QQ-not-installed path.
        dismiss();
    }
}
