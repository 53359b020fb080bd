/*
 * Sends the user's feedback text to the server and reports the outcome. A tap on commit disables
 * the button, rejects empty text, shows a loading popup and enqueues FeedbackApi.submit with the
 * text and the stored username. Every outcome (success, failure, an error callback or a thrown
 * exception) re-enables the button and closes the popup. While the button is disabled the back key
 * is swallowed, so the screen cannot be left during a send.
 */
package com.garvovel.lark.ui;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.garvovel.core.util.AppUtils;
import com.garvovel.core.util.ToastUtils;
import com.garvovel.core.widget.ClearEditText;
import com.garvovel.core.widget.CustomToolbar;
import com.garvovel.core.widget.popupwindow.LoadingPopupWindow;
import com.garvovel.lark.R;
import com.garvovel.lark.api.FeedbackApi;
import com.garvovel.lark.api.ResultCallback;
import com.garvovel.lark.common.AppConfig;
import com.garvovel.lark.common.model.JsonResult;

/**
 * Lets the user send feedback.
 */
public class FeedbackActivity extends BaseToolbarActivity {

    @Bind(R.id.tb_toolbar)
    protected CustomToolbar mToolbar;

    @Bind(R.id.et_problem)
    protected ClearEditText mProblem;

    @Bind(R.id.btn_commit)
    protected Button mCommit;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The inflated root is kept in a local variable so the same view can be passed to
        // AppUtils.setupWindow after binding.
        View content = LayoutInflater.from(this).inflate(R.layout.activity_feedback, null);
        setContentView(content);
        ButterKnife.bind(this);
        initViews();
        AppUtils.setupWindow(content, this);
    }

    /**
     * && binds tighter than ||. Back while commit is disabled returns true without calling super,
     * so the key is consumed; any other key, or Back while the button is enabled, falls through to
     * super.onKeyDown.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // force user wait until the feedback is committed.
        return keyCode == KeyEvent.KEYCODE_BACK && !mCommit.isEnabled() || super.onKeyDown(
                keyCode, event);
    }

    private void initViews() {
        // Disabling the button first blocks repeated taps, and it makes onKeyDown swallow Back
        // until one of the paths below enables the button again.
        mCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // disable commit button
                mCommit.setEnabled(false);
                String problem = mProblem.getText().toString().trim();
                // Text that is empty after trimming, for example only spaces, shows an error and
                // re-enables the button without contacting the server.
                if (problem == null || problem.length() == 0) {
                    ToastUtils.show(R.string.feedback_error);
                    mCommit.setEnabled(true);
                    return;
                }

                // notify user about commit
                final LoadingPopupWindow loading = LoadingPopupWindow.create(
                        FeedbackActivity.this);
                // The popup is anchored to the commit button and stays up until a callback or the
                // catch block dismisses it.
                loading.showWithMessage(mCommit, getString(R.string.feedback_send));

                // commit
                try {
                    // The third argument is always an empty string. The outcome arrives through
                    // ResultCallback, where a null result or one not marked as success counts as a
                    // failure.
                    new FeedbackApi().submit(problem, AppConfig.getUsername(), "").enqueue(
                            new ResultCallback<JsonResult>() {
                                @Override
                                public void onSuccess(JsonResult result) {
                                    if (result != null && result.isSuccess()) {
                                        // The text is cleared only on success, so a failed send
                                        // keeps it for another try.
                                        mProblem.setText("");
                                        ToastUtils.show(R.string.feedback_commit_success);
                                    } else {
                                        ToastUtils.show(R.string.feedback_commit_failure);
                                    }
                                    // enable commit button again
                                    mCommit.setEnabled(true);
                                    // dismiss loading window
                                    loading.dismiss();
                                }

                                @Override
                                public void onError(Throwable t) {
                                    ToastUtils.show(R.string.service_error);
                                    // enable commit button again
                                    mCommit.setEnabled(true);
                                    // dismiss loading window
                                    loading.dismiss();
                                }
                            });
                } catch (Exception e) {
                    // Catches exceptions thrown while building or enqueuing the call, and undoes
                    // the same UI state as onError does.
                    e.printStackTrace();
                    ToastUtils.show(R.string.service_error);
                    // enable commit button again
                    mCommit.setEnabled(true);
                    // dismiss loading window
                    loading.dismiss();
                }
            }
        });

        // customize tool bar
        mToolbar.setBackVisible(true);
        mToolbar.setTitle(R.string.feedback_title);
    }
}
