/*
 * Turns a long-press on page content into an action sheet and carries out the action that is
 * picked. handleHitTestResult stores the pressed URL in selectedUrl. For an image it shows a sheet
 * with download, copy and QR recognition; for a link it shows open and copy; other hit types are
 * ignored. This helper listens to both sheets, so onItemClick acts on whatever URL the latest
 * press stored.
 */
package com.gartador.lark.ui.browser;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;

import com.garvovel.lark.R;
import com.gartador.core.icon.LauncherIconUtils;
import com.gartador.core.utils.ImageLoader;
import com.gartador.core.utils.StringUtils;
import com.gartador.core.widget.ActionSheetDialog;
import com.gartador.core.widget.AlertDialogBuilder;
import com.gartador.core.widget.ClipboardHelper;
import com.gartador.core.widget.qrcode.QrCodeUtil;
import com.gartador.lark.browser.HitTestResult;
import com.gartador.lark.browser.TabManager;
import com.gartador.lark.download.DownloadService;

/**
 * 该类用于处理长按html时弹出Dialog
 */
public class WebViewContextMenuHelper implements ActionSheetDialog.OnItemClickListener {
    /**
     * Item ids for the sheets. ID_COPY_URL appears in both sheets, so one branch of onItemClick
     * serves images and links alike.
     */
    private static final int ID_DOWNLOAD_IMAGE = 1;
    private static final int ID_COPY_URL = 2;
    private static final int ID_QR_CODE = 3;
    private static final int ID_OPEN_URL = 11;

    private Activity activity;
    /**
     * URL of the last image or link pressed. Only image and link hits overwrite it, so an ignored
     * hit leaves the previous value in place.
     */
    private String selectedUrl;

    /**
     * Keeps the activity that dialogs, downloads and image loading run against.
     */
    private WebViewContextMenuHelper(Activity activity) {
        this.activity = activity;
    }

    public static WebViewContextMenuHelper create(Activity activity) {
        return new WebViewContextMenuHelper(activity);
    }

    private void showImageActionSheet() {
        ActionSheetDialog actionSheetDialog = new ActionSheetDialog(activity).create();
        actionSheetDialog
                .addItemByResId(R.string.webview_download_image,
                        ActionSheetDialog.SheetItemColor.Blue, ID_DOWNLOAD_IMAGE)
                .addItemByResId(R.string.webview_copy_url,
                        ActionSheetDialog.SheetItemColor.Blue, ID_COPY_URL)
                .addItemByResId(R.string.webview_image_qr,
                        ActionSheetDialog.SheetItemColor.Blue, ID_QR_CODE)
                .setCanceledOnTouchOutside(true)
                .setCancelable(true)
                .setOnItemClickListener(this)
                .show();
    }

    private void showLinkActionSheet() {
        ActionSheetDialog actionSheetDialog = new ActionSheetDialog(activity).create();
        actionSheetDialog
                .addItemByResId(R.string.webview_open_url,
                        ActionSheetDialog.SheetItemColor.Blue, ID_OPEN_URL)
                .addItemByResId(R.string.webview_copy_url,
                        ActionSheetDialog.SheetItemColor.Blue, ID_COPY_URL)
                .setCanceledOnTouchOutside(true)
                .setCancelable(true)
                .setOnItemClickListener(this)
                .show();
    }

    /**
     * 识别二维码
     *
     * @param url 二维码图片地址
     */
    private void recognizeQrCode(String url) {
        // The image is fetched as a Bitmap and decoded in onSuccess; if the load fails, the
        // open-URL error dialog is shown.
        ImageLoader.withActivity(activity).preloadBitmap(url, new ImageLoader.BitmapCallback() {
            @Override
            public void onSuccess(Bitmap resource) {
                final String content = QrCodeUtil.decodeQrCode(resource);
                // An empty decode result counts as no QR code and shows the recognition error.
                if (StringUtils.isEmpty(content)) {
                    new AlertDialogBuilder(activity).create()
                            .setTitle(R.string.error_title)
                            .setMessage(R.string.qr_recognition_error)
                            .show();
                } else {
                    AlertDialogBuilder builder = new AlertDialogBuilder(activity).create()
                            .setTitle(R.string.qr_content_title)
                            .setMessage(content);
                    // Only content that passes the URL check gets an open button, which loads it
                    // into TabManager's current page; other text is just shown.
                    if (LauncherIconUtils.isUrl(content)) {
                        builder.setDefaultCancelButton(null)
                                .setOkButton(R.string.open_in_webview, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        TabManager.getInstance().getCurrentPage().loadUrl(content);
                                    }
                                });
                    }
                    builder.show();
                }
            }

            @Override
            public void onFailure(Bitmap resource) {
                new AlertDialogBuilder(activity).create()
                        .setTitle(R.string.error_title)
                        .setMessage(R.string.open_url_error)
                        .show();
            }
        });
    }

    @Override
    public void onItemClick(int itemId) {
        switch (itemId) {
            case ID_DOWNLOAD_IMAGE:
                // 下载图片
                DownloadService.startDownload(activity, selectedUrl);
                break;
            case ID_COPY_URL:
                // 复制图片或链接地址
                ClipboardHelper.getInstance().copyText(selectedUrl);
                break;
            case ID_OPEN_URL:
                // 在当前标签页打开
                TabManager.getInstance().getCurrentPage().loadUrl(selectedUrl);
                break;
            case ID_QR_CODE:
                // 识别二维码，选择进行何种操作
                recognizeQrCode(selectedUrl);
                break;
            default:
                break;
        }
    }

    /**
     * 处理hit result并且弹出相应的ActionSheet
     *
     * @param hitTestResult 长按位置的命中结果
     */
    public void handleHitTestResult(HitTestResult hitTestResult) {
        // The type is compared with WebView.HitTestResult constants; only IMAGE_TYPE and
        // SRC_ANCHOR_TYPE lead to a sheet.
        int type = hitTestResult.getType();

        switch (type) {
            case WebView.HitTestResult.IMAGE_TYPE:
                selectedUrl = hitTestResult.getUrl();
                showImageActionSheet();
                break;
            case WebView.HitTestResult.SRC_ANCHOR_TYPE:
                selectedUrl = hitTestResult.getUrl();
                showLinkActionSheet();
                break;
            default:
                break;
        }
    }
}
