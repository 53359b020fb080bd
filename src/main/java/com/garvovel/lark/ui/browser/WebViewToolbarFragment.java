/*
 * Shows the browser's navigation toolbar and forwards button clicks to the host, which must be a
 * BrowserActivity since onCreate casts to it. The toolbar hides itself 10 seconds after it is
 * shown or last clicked: scheduleHide posts a delayed message to hideHandler, each click or show
 * restarts it, and hiding or destroying the view cancels it. The enabled state of back and forward
 * comes from the shared WebViewManager, and while a page loads the stop button takes the forward
 * button's place.
 */
package com.garvovel.lark.ui.browser;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garvovel.lark.R;
import com.garvovel.lark.common.ActivityTransition;
import com.garvovel.lark.ui.BaseFragment;
import com.garvovel.lark.webkit.WebViewManager;
import com.garvovel.lark.widget.popupwindow.SettingPopupWindow;
import com.garvovel.lark.widget.popupwindow.SharePopupWindow;

public class WebViewToolbarFragment extends BaseFragment implements
        View.OnClickListener {
    @BindView(R.id.layout_web_toolbar)
    protected LinearLayout layoutWebToolbar;
    @BindView(R.id.btn_go_back)
    protected ImageButton btnBack;
    @BindView(R.id.btn_forward)
    protected ImageButton btnForward;
    @BindView(R.id.btn_go_home)
    protected ImageButton btnHome;
    @BindView(R.id.btn_share)
    protected ImageButton btnShare;
    @BindView(R.id.btn_stop_loading)
    protected ImageButton btnStopLoading;
    @BindView(R.id.btn_setting)
    protected ImageButton btnSetting;
    private WebViewManager webManager;
    private BrowserActivity activity;
    /**
     * Message code for the auto-hide; the delay is in milliseconds, so 10 * 1000 is 10 s.
     */
    private final int hideMessageWhat = 1;
    private final int hideDelay = 10 * 1000;
    /**
     * Built with the no-argument constructor, so it is tied to the thread that creates the
     * fragment; on the hide message it calls setToolbarVisibility(GONE), which also removes any
     * pending hide.
     */
    private Handler hideHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == hideMessageWhat) {
                setToolbarVisibility(View.GONE);
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = (BrowserActivity) getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_web_view_toolbar,
                container, false);
        ButterKnife.bind(this, v);

        btnBack.setOnClickListener(this);
        btnForward.setOnClickListener(this);
        btnStopLoading.setOnClickListener(this);
        btnHome.setOnClickListener(this);
        btnShare.setOnClickListener(this);
        btnSetting.setOnClickListener(this);

        // webManager is set before the first scheduleHide and before onResume calls updateButtons,
        // which reads it.
        webManager = WebViewManager.getInstance();
        scheduleHide();

        return v;
    }

    @Override
    public void onResume() {
        super.onResume();
        updateButtons();
    }

    @Override
    public void onDestroyView() {
        // Drops the pending hide so the handler does not touch the toolbar after its view is gone.
        hideHandler.removeMessages(hideMessageWhat);
        super.onDestroyView();
    }

    @Override
    public void onClick(View v) {
        // Home and the two popups act on the host activity; stop ends both the refresh spinner and
        // the page load.
        switch (v.getId()) {
            case R.id.btn_go_back:
                activity.goBack();
                break;
            case R.id.btn_forward:
                activity.goForward();
                break;
            case R.id.btn_stop_loading:
                activity.finishRefresh(true);
                break;
            case R.id.btn_go_home:
                ActivityTransition.finishTransition(getActivity(), 1);
                break;
            case R.id.btn_setting:
                SettingPopupWindow.create(getActivity()).show();
                break;
            case R.id.btn_share:
                SharePopupWindow.create(getActivity()).setContent((String) null).show();
                break;
        }

        // A click on any of the six buttons restarts the 10 s hide timer.
        scheduleHide();
    }

    public void updateButtons() {
        // Called on resume and by the activity after each back or forward move.
        btnBack.setEnabled(webManager.canGoBack());
        btnForward.setEnabled(webManager.canGoForward());
    }

    public void setLoadingState(boolean isLoading) {
        // Forward and stop share one place, and exactly one of them is visible.
        if (isLoading) {
            btnForward.setVisibility(View.GONE);
            btnStopLoading.setVisibility(View.VISIBLE);
        } else {
            btnForward.setVisibility(View.VISIBLE);
            btnStopLoading.setVisibility(View.GONE);
        }
    }

    public void setToolbarVisibility(int visibility) {
        // Visibility is set only when it changes.
        if (layoutWebToolbar.getVisibility() != visibility) {
            layoutWebToolbar.setVisibility(visibility);
        }

        // Showing restarts the timer; GONE or INVISIBLE cancels it.
        if (visibility == View.VISIBLE) {
            scheduleHide();
        } else {
            hideHandler.removeMessages(hideMessageWhat);
        }
    }

    private void scheduleHide() {
        // Removing the pending message first restarts the countdown: shown at 0 s and clicked at 4
        // s, the toolbar hides at 14 s rather than at 10 s.
        if (hideHandler.hasMessages(hideMessageWhat)) {
            hideHandler.removeMessages(hideMessageWhat);
        }
        Message msg = hideHandler.obtainMessage(hideMessageWhat);
        hideHandler.sendMessageDelayed(msg, hideDelay);
    }
}
