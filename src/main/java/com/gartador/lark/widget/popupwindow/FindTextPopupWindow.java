/*
 * Bottom popup for finding text in the tab that is current when the popup is built. Typing in the
 * key field runs findAllAsync on that page, and the up and down buttons step backward and forward
 * through matches. show focuses the field before opening so the keyboard goes to it. dismiss
 * clears the field and the keyboard before closing.
 */
package com.gartador.lark.widget.popupwindow;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.garvovel.lark.R;
import com.gartador.core.utils.KeyboardUtils;
import com.gartador.core.widget.popupwindow.BasePopupWindow;
import com.gartador.lark.browser.TabManager;
import com.gartador.lark.browser.WebPage;

public class FindTextPopupWindow extends BasePopupWindow {

    private WebPage finder;
    private Activity activity;

    @BindView(R.id.txt_find_key)
    protected EditText mTxtFindKey;

    private FindTextPopupWindow(Activity activity) {
        super(activity);
        this.activity = activity;
        View contentView = LayoutInflater.from(activity).inflate(R.layout.popup_window_find_text, null);
        setContentView(contentView);
        ButterKnife.bind(this, contentView);
        initWindow();
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        // The page is captured once here; a later tab switch is not followed. If no page is
        // current, every find action does nothing.
        finder = TabManager.getInstance().getCurrentPage();
    }

    public static FindTextPopupWindow create(Activity activity) {
        return new FindTextPopupWindow(activity);
    }

    public FindTextPopupWindow setKeyword(String keyword) {
        // Setting the text fires the text-changed binding, so a keyword starts a search at once
        // when a page exists.
        mTxtFindKey.setText(keyword);
        return this;
    }

    @OnTextChanged(R.id.txt_find_key)
    protected void findKeyChanged(CharSequence s) {
        if (finder != null) {
            finder.findAllAsync(s.toString());
        }
    }

    @OnClick(R.id.btn_find_up)
    protected void findUp(View view) {
        if (finder != null) {
            // false steps to the previous match, while findDown passes true for the next one.
            finder.findNext(false);
        }
    }

    @OnClick(R.id.btn_find_down)
    protected void findDown(View view) {
        if (finder != null) {
            finder.findNext(true);
        }
    }

    @OnClick(R.id.btn_cancel)
    protected void cancel(View view) {
        dismiss();
    }

    @Override
    public void dismiss() {
        // Clearing the field fires findKeyChanged with an empty string, so findAllAsync receives
        // "" before the window closes.
        mTxtFindKey.setText("");
        KeyboardUtils.toggleKeyboard(mTxtFindKey, true);
        super.dismiss();
    }

    public void show(View parent) {
        mTxtFindKey.requestFocus();
        showAtBottom(parent, 0);
        KeyboardUtils.showKeyboardForPopup(activity, this);
    }

}
