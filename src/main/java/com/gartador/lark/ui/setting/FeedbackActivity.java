/*
 * Collects a feedback message and a contact from the user and submits them. The toolbar's save
 * item triggers submitFeedback, which trims both fields and, if one is empty, warns and focuses
 * the first empty one. It then shows a loading popup while the feedback service call runs. Both
 * the success and the failure callbacks dismiss the popup and show a message bar, and on success
 * only the message field is cleared.
 */
package com.gartador.lark.ui.setting;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garvovel.lark.R;
import com.gartador.core.utils.KeyboardUtils;
import com.gartador.core.utils.StringUtils;
import com.gartador.core.widget.CustomToolbar;
import com.gartador.core.widget.MessageBar;
import com.gartador.core.widget.popupwindow.LoadingPopupWindow;
import com.gartador.lark.common.model.JsonResult;
import com.gartador.lark.httpservice.FeedbackServiceClient;
import com.gartador.lark.httpservice.ResultCallback;
import com.gartador.lark.ui.BaseToolbarActivity;

public class FeedbackActivity extends BaseToolbarActivity {

    @BindView(R.id.tb_toolbar)
    protected CustomToolbar mToolbar;
    @BindView(R.id.txt_content)
    protected EditText mContentView;
    @BindView(R.id.txt_contact)
    protected EditText mContactView;

    private void initToolbar() {
        mToolbar.setBackVisible(true);
        mToolbar.setTitle(R.string.feedback_title);
        setSupportActionBar(mToolbar);
    }

    private void submitFeedback() {
        //获取用户输入
        String content = mContentView.getText().toString().trim();
        String contact = mContactView.getText().toString().trim();
        //校验用户输入
        if (StringUtils.isEmpty(content)) {
            MessageBar.makeForViewRes(mContactView, R.string.feedback_error_content_not_empty).asWarning().show();
            mContentView.requestFocus();
            return;
        }
        if (StringUtils.isEmpty(contact)) {
            MessageBar.makeForViewRes(mContactView, R.string.feedback_error_contact_not_empty).asWarning().show();
            mContactView.requestFocus();
            return;
        }

        // A new popup is created for each submission and captured by the callback, which closes
        // it.
        final LoadingPopupWindow popWnd = LoadingPopupWindow.create(this);
        popWnd.showAt(mContactView, getString(R.string.feedback_send));

        new FeedbackServiceClient().submit(content, contact).enqueue(new ResultCallback<JsonResult>() {
            @Override
            public void onSuccess(JsonResult result) {
                // A null result is handled like a refused submission.
                if (result != null && result.isSuccess()) {
                    mContentView.setText("");
                    MessageBar.makeForViewRes(mContactView, R.string.feedback_commit_success).asSuccess().show();
                } else {
                    MessageBar.makeForViewRes(mContactView, R.string.feedback_commit_failure).asWarning().show();
                }
                // Dismissed in both callbacks, so the popup closes whichever way the call ends.
                popWnd.dismiss();
            }

            @Override
            public void onFailure(Throwable t) {
                MessageBar.makeForViewRes(mContactView, R.string.service_error).asWarning().show();
                popWnd.dismiss();
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        LayoutInflater inflater = LayoutInflater.from(this);
        // The inflated root is kept because hideKeyboardOnTouch needs it.
        View view = inflater.inflate(R.layout.activity_feedback, null);
        setContentView(view);
        ButterKnife.bind(this);

        initToolbar();
        KeyboardUtils.hideKeyboardOnTouch(view, this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.toolbar_edit, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The save item submits and returns false; any other item goes to the base activity.
        if (item.getItemId() == R.id.save) {
            submitFeedback();
            return false;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }
}
