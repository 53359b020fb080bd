/*
 * A feedback form with a message field and a contact field, submitted from the toolbar's save
 * item. submitFeedback trims both fields, rejects either one when empty, shows a loading popup and
 * posts them through FeedbackService.sendFeedback. Each callback path reports the outcome in a
 * message bar and dismisses the popup. KeyboardUtils.setupTouchToHide is attached to the root
 * view.
 */
package com.garvovel.lark.ui.setting;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garvovel.core.util.KeyboardUtils;
import com.garvovel.core.util.StringUtils;
import com.garvovel.core.widget.CustomToolbar;
import com.garvovel.core.widget.MessageBar;
import com.garvovel.core.widget.popupwindow.LoadingPopupWindow;
import com.garvovel.lark.R;
import com.garvovel.lark.common.model.JsonResult;
import com.garvovel.lark.httpservice.FeedbackService;
import com.garvovel.lark.httpservice.ResponseCallback;
import com.garvovel.lark.ui.BaseToolbarActivity;

/**
 * 反馈界面
 */

public class FeedbackActivity extends BaseToolbarActivity {

    @BindView(R.id.tb_toolbar)
    protected CustomToolbar mToolbar;
    @BindView(R.id.txt_content)
    protected EditText mContentView;
    @BindView(R.id.txt_contact)
    protected EditText mContactView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated by hand instead of passing the layout id, so the same root view can be handed
        // to KeyboardUtils.setupTouchToHide below.
        View view = LayoutInflater.from(this).inflate(R.layout.activity_feedback, null);
        setContentView(view);
        ButterKnife.bind(this);
        setupToolbar();
        
        KeyboardUtils.setupTouchToHide(view, this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.toolbar_edit, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Save returns false, which lets normal menu processing continue; every other item goes to
        // the superclass.
        switch (item.getItemId()) {
        case R.id.save:
            submitFeedback();
            return false;
        default:
            return super.onOptionsItemSelected(item);
        }
    }

    private void setupToolbar() {
        mToolbar.setBackVisible(true);
        mToolbar.setTitle(R.string.feedback_title);
        setSupportActionBar(mToolbar);
    }

    private void submitFeedback() {
        // Both inputs are trimmed, so text made only of whitespace counts as empty.
        String content = mContentView.getText().toString().trim();
        String contact = mContactView.getText().toString().trim();

        if (StringUtils.isEmpty(content)) {
            // Content is checked before contact. Both error bars anchor on the contact field,
            // while focus moves to whichever field failed.
            MessageBar.make(mContactView, R.string.feedback_error_content_not_empty).error()
                    .show();
            mContentView.requestFocus();
            return;
        }
        if (StringUtils.isEmpty(contact)) {
            MessageBar.make(mContactView, R.string.feedback_error_contact_not_empty).error()
                    .show();
            mContactView.requestFocus();
            return;
        }

        // The popup appears only after validation passes and is dismissed in both callbacks.
        LoadingPopupWindow loadingWin = LoadingPopupWindow.create(this);
        loadingWin.show(mContactView, getString(R.string.feedback_send));

        FeedbackService feedbackService = new FeedbackService();
        feedbackService.sendFeedback(content, contact)
                .enqueue(new ResponseCallback<JsonResult>() {
                    @Override
                    public void onSuccess(JsonResult result) {
                        // A null result is treated as a failure. On success only the content is
                        // cleared, and the contact stays filled in.
                        if (result != null && result.isSuccess()) {
                            mContentView.setText("");
                            MessageBar.make(mContactView, R.string.feedback_commit_success)
                                    .success()
                                    .show();
                        } else {
                            MessageBar.make(mContactView, R.string.feedback_commit_failure)
                                    .error()
                                    .show();
                        }
                        loadingWin.dismiss();
                    }

                    @Override
                    public void onFailure(Throwable throwable) {
                        MessageBar.make(mContactView, R.string.service_error)
                                .error()
                                .show();
                        loadingWin.dismiss();
                    }
                });
    }
}
