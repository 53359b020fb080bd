/*
 * Drives the browser toolbar. Its buttons call BrowserActivity for back, forward and stop, finish
 * the screen for home, and open the share and settings popups. The toolbar hides itself 10 seconds
 * after it is shown or last clicked, through one delayed message on hideHandler. Showing it or
 * clicking any button restarts that delay, and hiding it cancels the delay. The back and forward
 * enabled states follow TabManager's history and are refreshed on resume and after navigation.
 */
package com.gartador.lark.ui.browser;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garvovel.lark.R;
import com.gartador.lark.browser.TabManager;
import com.gartador.lark.ui.BaseFragment;
import com.gartador.lark.widget.popupwindow.SettingMenuPopupWindow;
import com.gartador.lark.widget.popupwindow.SharePopupWindow;
import com.gartador.lark.common.PageTransitions;

public class WebViewToolbarFragment extends BaseFragment implements View.OnClickListener {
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

    /**
     * Shared TabManager, read only for the back and forward history state.
     */
    private TabManager webViewManager;
    /**
     * Host activity, cast in onCreate; the buttons that call it work only while the host is a
     * BrowserActivity.
     */
    private BrowserActivity browserActivity;

    private final int hideMessageWhat = 1;
    /**
     * 10 * 1000 gives 10,000 ms without clicks before the toolbar hides.
     */
    private final int hideDelayMillis = 10 * 1000;
    /**
     * Acts only on hideMessageWhat, hiding the toolbar through setToolbarVisibility, which also
     * clears any other pending hide.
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
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        browserActivity = (BrowserActivity) getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View layoutToolbar = inflater.inflate(R.layout.fragment_web_view_toolbar, container, false);
        ButterKnife.bind(this, layoutToolbar);

        btnBack.setOnClickListener(this);
        btnForward.setOnClickListener(this);
        btnStopLoading.setOnClickListener(this);
        btnHome.setOnClickListener(this);
        btnShare.setOnClickListener(this);
        btnSetting.setOnClickListener(this);

        webViewManager = TabManager.getInstance();

        // The hide countdown starts as soon as the toolbar view exists.
        scheduleAutoHide();
        return layoutToolbar;
    }

    @Override
    public void onResume() {
        super.onResume();
        updateNavButtons();
    }

    @Override
    public void onDestroyView() {
        // The pending hide is removed so it cannot reach the toolbar after its view is gone.
        hideHandler.removeMessages(hideMessageWhat);
        super.onDestroyView();
    }

    public void updateNavButtons() {
        btnBack.setEnabled(webViewManager.hasPreviousPage());
        btnForward.setEnabled(webViewManager.hasNextPage());
    }

    /**
     * The forward and stop buttons take turns in one slot: stop shows while a page loads, and
     * forward shows otherwise.
     */
    public void setLoadingVisible(boolean isVisible) {
        if (isVisible) {
            btnForward.setVisibility(View.GONE);
            btnStopLoading.setVisibility(View.VISIBLE);
        } else {
            btnForward.setVisibility(View.VISIBLE);
            btnStopLoading.setVisibility(View.GONE);
        }
    }

    public void setToolbarVisibility(int visibility) {
        // Visibility is set only when it changes, but the countdown is always restarted or
        // cancelled.
        if (layoutWebToolbar.getVisibility() != visibility) {
            layoutWebToolbar.setVisibility(visibility);
        }
        if (visibility == View.VISIBLE) {
            scheduleAutoHide();
        } else {
            hideHandler.removeMessages(hideMessageWhat);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_go_back:
                browserActivity.goBackIfPossible();
                break;
            case R.id.btn_go_home:
                PageTransitions.finishWithTransition(getActivity(), 1);
                break;
            case R.id.btn_forward:
                browserActivity.goForwardIfPossible();
                break;
            case R.id.btn_stop_loading:
                browserActivity.stopLoading(true);
                break;
            case R.id.btn_share:
                SharePopupWindow.create(getActivity())
                        .setShareText(null)
                        .show();
                break;
            case R.id.btn_setting:
                SettingMenuPopupWindow.create(getActivity())
                        .show();
                break;
            default:
                break;
        }
        // Any click, including an id that matches no case, restarts the hide countdown.
        scheduleAutoHide();
    }

    private void scheduleAutoHide() {
        // Removing the pending message first keeps at most one hide queued, so the delay counts
        // from the latest call.
        if (hideHandler.hasMessages(hideMessageWhat)) {
            hideHandler.removeMessages(hideMessageWhat);
        }
        Message msg = hideHandler.obtainMessage(hideMessageWhat);
        hideHandler.sendMessageDelayed(msg, hideDelayMillis);
    }
}
