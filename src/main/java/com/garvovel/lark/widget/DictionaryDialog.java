/*
 * Shows a dialog that looks up one word in two remote services and offers links to two web pages
 * about it. A caller runs create, then search, then showWithSize. search writes a bold green
 * heading into the shared contentBuilder and starts a translation request and a definition
 * request. Each request appends its result to that builder and resets the content view on the UI
 * thread, so the replies follow the heading in the order they arrive. Clicking either link opens
 * WebPageActivity for the stored word and closes the dialog.
 */
package com.garvovel.lark.widget;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.ScrollingMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garvovel.core.util.StringUtils;
import com.garvovel.core.util.ToastUtils;
import com.garvovel.core.widget.DialogBuilder;
import com.garvovel.core.widget.MessageBar;
import com.garvovel.lark.R;
import com.garvovel.lark.httpservice.RequestBuilder;
import com.garvovel.lark.httpservice.ResponseCallback;
import com.garvovel.lark.thirdparty.baidu.fanyi.RequestBody;
import com.garvovel.lark.thirdparty.baidu.fanyi.ResponseBody;
import com.garvovel.lark.thirdparty.juhe.XinhuaApi;
import com.garvovel.lark.thirdparty.juhe.XinhuaReponseBody;

import java.util.List;

public class DictionaryDialog {

    private Activity activity;
    private DialogBuilder dialog;

    /**
     * Kept from search so that the link clicks can build their urls; it is null until search runs.
     */
    private String word = null;

    @BindView(R.id.tv_content)
    protected TextView mContentView;

    @BindView(R.id.tv_baidu_baike)
    protected TextView mBaikeView;

    /**
     * Holds all the text shown in mContentView. The heading and both replies are appended here,
     * and the view is reset to this builder after each reply.
     */
    private SpannableStringBuilder contentBuilder = new SpannableStringBuilder();

    private DictionaryDialog(Activity activity) {
        this.activity = activity;
        // Binding runs on the inflated dialog layout before setupDialog, which uses mContentView.
        View view = activity.getLayoutInflater().inflate(R.layout.dialog_dictionary, null);
        ButterKnife.bind(this, view);
        setupDialog(view);
    }

    private void setupDialog(View view) {
        dialog = new DialogBuilder(activity);
        dialog.setContentView(view)
                .setShowAnimation(500, 0.3f, 1)
                .setDismissAnimation(500, 1, 0)
                .setCancelable(true)
                .setCanceledOnTouchOutside(true)
                .setMargins(24, 24)
                .setGravity(0)
                .setDimColor(activity.getResources().getColor(R.color.black));
        // Lets the content text scroll inside its view when the replies are longer than the space
        // it has.
        mContentView.setMovementMethod(ScrollingMovementMethod.getInstance());
    }

    public static DictionaryDialog create(Activity activity) {
        return new DictionaryDialog(activity);
    }

    public DictionaryDialog search(String word) {
        this.word = word;
        // 超过30个字符时截取一段并加省略号，标题加粗并以绿色显示
        String addWord = word;
        // Words over 30 characters show only the first 20 characters plus "...". For a 40-character
        // word the heading is 20 characters plus 3 dots, 23 in all. A null word throws here.
        if (addWord.length() > 30) {
            addWord = word.substring(0, 20) + "...";
        }
        contentBuilder.append(addWord).append(StringUtils.lineSeparator());
        // The spans run from offset 0 to the heading's length, so they cover the heading when it
        // is the first text in the builder. Text appended later starts after the line separator
        // and is left unstyled.
        StyleSpan span = new StyleSpan(Typeface.BOLD);
        contentBuilder.setSpan(span, 0, addWord.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.GREEN);
        contentBuilder.setSpan(foregroundColorSpan, 0, addWord.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        // Both requests are sent the full word, not the shortened heading.
        translate(word);
        lookupXinhua(word);

        return this;
    }

    public void showWithSize(int width, int height) {
        // The size is set before show, so the dialog opens at that size.
        dialog.setSize(new int[]{width, height});
        dialog.show();
    }

    @OnClick({R.id.tv_baidu_baike, R.id.tv_baidu_dict})
    public void onClick(View view) {
        // For a clicked id outside the two cases, title and url stay null and are still passed on.
        // The word is encoded before it is concatenated into the url.
        String title = null, url = null;
        switch (view.getId()) {
            case R.id.tv_baidu_baike:
                title = activity.getString(R.string.webview_baidu_baike);
                url = "https://wapbaike.baidu.com/item/" + Uri.encode(word);
                break;
            case R.id.tv_baidu_dict:
                title = activity.getString(R.string.webview_baidu_dict);
                url = "http://dict.baidu.com/s?wd=" + Uri.encode(word);
                break;
        }
        WebPageActivity.start(activity, title, url);
        dialog.dismiss();
    }

    /**
     * Translates q into English when it is Chinese text and into Chinese otherwise. For example,
     * "apple" is sent with the target "zh".
     */
    private void translate(String q) {
        RequestBuilder requestBuilder = new RequestBuilder();
        String to = "en";
        if (!StringUtils.isChinese(q)) {
            to = "zh";
        }
        requestBuilder
                .request(new RequestBody(to, q))
                .subscribe(new ResponseCallback<ResponseBody>() {
                    @Override
                    public void onSuccess(final ResponseBody response) {
                        // A null response is dropped without any message. The view work is posted
                        // to the UI thread through runOnUiThread.
                        if (response != null) {
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    List<ResponseBody.TransResult> datas = response.getTrans_result();
                                    // Only the first translation result is shown. An error code or
                                    // an empty result list shows the response's error message as a
                                    // toast instead.
                                    if (response.getError_code() == null && datas.size() > 0) {
                                        contentBuilder.append(datas.get(0).getDst()).append(StringUtils.lineSeparator());
                                        mContentView.setText(contentBuilder);
                                    } else {
                                        ToastUtils.show(response.getError_msg());
                                    }
                                }
                            });
                        }
                    }

                    @Override
                    public void onError(Throwable error) {
                        // 仅提示网络错误，不显示具体失败原因
                        MessageBar.make(activity, R.string.error_network_disconnect)
                                .asError()
                                .show();
                    }
                });
    }

    /**
     * Queries keyword and, on success, appends each line of the result's jijie list followed by
     * CRLF, then one more line separator. For the lines "a" and "b", that adds "a\r\nb\r\n" plus
     * the separator. An unsuccessful reply adds nothing and shows no message.
     */
    private void lookupXinhua(String keyword) {
        XinhuaApi api = new XinhuaApi();
        api.query(keyword)
                .subscribe(new ResponseCallback<XinhuaReponseBody>() {
                    @Override
                    public void onSuccess(final XinhuaReponseBody response) {
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (response.isSuccess()) {
                                    StringBuilder builder = new StringBuilder();
                                    for (String line : response.result.jijie) {
                                        builder.append(line).append("\r\n");
                                    }
                                    contentBuilder.append(builder).append(StringUtils.lineSeparator());
                                    mContentView.setText(contentBuilder);
                                }
                            }
                        });
                    }

                    @Override
                    public void onError(Throwable error) {
                        // This shows the same network message as the translation request, so if
                        // both requests fail the message is shown twice.
                        MessageBar.make(activity, R.string.error_network_disconnect)
                                .asError()
                                .show();
                    }
                });
    }
}
