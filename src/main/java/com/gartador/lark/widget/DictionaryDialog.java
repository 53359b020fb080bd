/*
 * Shows a popup dictionary card for a word. setWord writes a bold green heading into one shared
 * SpannableStringBuilder, then starts a translation query and a Xinhua lookup. Each query's
 * callback appends its text to that same builder on the UI thread and redisplays it. showAt
 * positions and opens the dialog, and the two link views open a web search for the full word and
 * then dismiss it. The expected call order is create, then setWord, then showAt.
 */
package com.gartador.lark.widget;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.ScrollingMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garvovel.lark.R;
import com.gartador.core.utils.ResourceHelper;
import com.gartador.core.utils.StringUtils;
import com.gartador.core.widget.DialogBuilder;
import com.gartador.core.widget.MessageBar;
import com.gartador.lark.httpservice.ResultCallback;
import com.gartador.lark.thirdparty.juhe.XinhuaClient;
import com.gartador.lark.thirdparty.juhe.XinhuaReponseBody;
import com.gartador.lark.thirdparty.youdao.YoudaoTranslator;

public class DictionaryDialog {

    private DialogBuilder dialog;
    @BindView(R.id.tv_content)
    protected TextView mContentView;
    @BindView(R.id.tv_baidu_baike)
    protected TextView mBaikeView;

    private Activity activity;
    /**
     * Holds the full word after newline unescaping, with no truncation; both queries and both link
     * URLs use it. It stays null until setWord runs.
     */
    private String word = null;
    /**
     * Collects the heading plus every query result in the order they arrive. It is never cleared,
     * so each append adds to what is already on screen.
     */
    private SpannableStringBuilder contentBuilder = new SpannableStringBuilder();


    /**
     * The translation direction comes from StringUtils.isEnglish. A null result adds nothing;
     * otherwise the result is appended after a newline. The UI change is posted with runOnUiThread
     * so the view is touched only on the main thread, whatever thread the callback uses.
     */
    private void queryYoudao(final String word) {
        boolean isEnglish = StringUtils.isEnglish(word);
        YoudaoTranslator translator = new YoudaoTranslator();
        translator.translate(word, isEnglish, new ResultCallback<String>() {
            @Override
            public void onSuccess(final String result) {
                if (result != null) {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            contentBuilder.append("\n").append(result);
                            mContentView.setText(contentBuilder);
                        }
                    });
                }
            }

            @Override
            public void onFailure(Throwable exception) {
                MessageBar.makeForActivityText(activity, exception.getMessage())
                        .asError()
                        .show();
            }
        });
    }

    /**
     * ButterKnife.bind must run before initDialog, because initDialog uses mContentView, which
     * stays null until binding fills it.
     */
    private DictionaryDialog(Activity activity) {
        this.activity = activity;
        View dialogView = activity.getLayoutInflater().inflate(R.layout.dialog_dictionary, null);
        ButterKnife.bind(this, dialogView);
        initDialog(dialogView);
    }

    public static DictionaryDialog create(Activity activity) {
        return new DictionaryDialog(activity);
    }

    private void initDialog(View view) {
        dialog = new DialogBuilder(activity);
        dialog.setContentView(view)
                .setShowAnimation(500, 0.3f, 1.0f)
                .setDismissAnimation(500, 1.0f, 0.0f)
                .setOutsideTouchable(true)
                .setFocusable(true).setMargin(24, 24)
                .setGravity(0)
                .setBackgroundColor(ResourceHelper.getInstance().getColor(R.color.black));
        // Lets the text view scroll once the collected results grow taller than the dialog.
        mContentView.setMovementMethod(ScrollingMovementMethod.getInstance());
    }

    /**
     * A response whose isSuccess is true has each result.jijie entry joined with CRLF, followed by
     * one line separator. An unsuccessful response adds nothing. A failed call shows the
     * network-disconnect error bar.
     */
    private void queryXinhua(String word) {
        XinhuaClient client = new XinhuaClient();
        client.queryWord(word).enqueue(new ResultCallback<XinhuaReponseBody>() {
            @Override
            public void onSuccess(final XinhuaReponseBody contents) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (contents.isSuccess()) {
                            StringBuilder builder = new StringBuilder();
                            for (String s: contents.result.jijie) {
                                builder.append(s).append("\r\n");
                            }
                            contentBuilder.append(builder).append(
                                    StringUtils.lineSeparator());
                            mContentView.setText(contentBuilder);
                        }
                    }
                });
            }

            @Override
            public void onFailure(Throwable e) {
                MessageBar.makeForActivityRes(activity, R.string.error_network_disconnect)
                        .asError()
                        .show();
            }
        });
    }

    public DictionaryDialog setWord(String word) {
        // Turns each literal two-character backslash-n into a real newline before the word is
        // stored or shown.
        word = word.replace("\\n", "\n");
        this.word = word;
        int maxWordLimit = 30;
        // Only the heading is shortened. For example, a 40-character word is shown as its first 30
        // characters plus "...", which is 33 characters, while both queries and the links still
        // use all 40.
        if (word.length() > maxWordLimit) {
            word = word.substring(0, maxWordLimit) + "...";
        }
        contentBuilder.append(word).append(StringUtils.lineSeparator());
        StyleSpan boldSpan = new StyleSpan(Typeface.BOLD);
        // Both spans run from 0 to the heading's length, so they cover the heading but not the
        // separator or any later results.
        contentBuilder.setSpan(boldSpan, 0, word.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.GREEN);
        contentBuilder.setSpan(colorSpan, 0, word.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

        // The two queries start together and finish independently, so their sections can appear in
        // either order.
        queryYoudao(this.word);
        queryXinhua(this.word);
        return this;
    }

    public void showAt(int x, int y) {
        dialog.setLocation(new int[]{x, y});
        dialog.show();
    }

    @OnClick({R.id.tv_baidu_baike, R.id.tv_baidu_dict})
    public void onClick(View view) {
        String webTitle = null;
        String url = null;
        // Each URL ends with the full word, URL-encoded so spaces and non-ASCII characters survive
        // in the query string.
        switch (view.getId()) {
            case R.id.tv_baidu_baike:
                webTitle = activity.getString(R.string.webview_baidu_baike);
                url = "https://wapbaike.baidu.com/item/" + Uri.encode(word);
                break;
            case R.id.tv_baidu_dict:
                webTitle = activity.getString(R.string.webview_baidu_dict);
                url = "http://dict.baidu.com/s?wd=" + Uri.encode(word);
                break;
        }
        WebPageActivity.start(activity, webTitle, url);
        // Dismisses right after the web page is started, so one click both opens the page and
        // closes the dialog.
        dialog.dismiss();
    }

}
