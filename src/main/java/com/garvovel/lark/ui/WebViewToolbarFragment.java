/*
 * Runs a browser toolbar whose buttons drive a WebNavigator: back, forward, close window, home,
 * share and settings. onCreateView binds the views, registers the fragment as their click listener
 * and starts a ten-second timer. Each click restarts that timer, and when it fires the handler
 * hides the toolbar. setNavigator must be called before any click or updateNavButtons, because
 * both dereference navigator. Showing the toolbar through setToolbarVisibility rearms the timer,
 * and hiding it cancels the timer.
 */
package com.garvovel.lark.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.garvovel.lark.R;
import com.garvovel.lark.common.Navigator;
import com.garvovel.lark.webkit.WebNavigator;
import com.garvovel.lark.widget.popupwindow.SettingPopup;
import com.garvovel.lark.widget.popupwindow.SharePopup;

public class WebViewToolbarFragment extends BaseFragment implements View.OnClickListener {

    @Bind(R.id.layout_web_toolbar) protected LinearLayout layoutWebToolbar;
    @Bind(R.id.btn_go_back) protected ImageView btnBack;
    @Bind(R.id.btn_forward) protected ImageView btnForward;
    @Bind(R.id.btn_go_home) protected ImageView btnHome;
    @Bind(R.id.btn_share) protected ImageView btnShare;
    @Bind(R.id.btn_close) protected ImageView btnClose;
    @Bind(R.id.btn_setting) protected ImageView btnSetting;

    private WebNavigator navigator;
    /**
     * This is a compile-time constant, which is why the handler's switch can use it as a case
     * label; the timer methods post and remove messages with this same code.
     */
    private final int hideMessageWhat = 1;
    private final int hideDelayMillis = 10 * 1000; // 10 seconds
    /**
     * Created lazily by scheduleHide or cancelHideTimer, and null until one of them runs.
     */
    private ToolbarHandler hideHandler;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_web_view_toolbar, container, false);
        ButterKnife.bind(this, rootView);

        btnBack.setOnClickListener(this);
        btnForward.setOnClickListener(this);
        btnClose.setOnClickListener(this);
        btnHome.setOnClickListener(this);
        btnShare.setOnClickListener(this);
        btnSetting.setOnClickListener(this);

        // Starts the first auto-hide countdown, so a toolbar nobody touches disappears after ten
        // seconds.
        scheduleHide();

        return rootView;
    }

    @Override
    public void onDestroyView() {
        // scheduleHide in onCreateView has set hideHandler by now; removing the pending hide stops
        // it from firing against views of the destroyed layout.
        hideHandler.removeMessages(hideMessageWhat);
        super.onDestroyView();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_go_back:
                navigate(true);
                break;
            case R.id.btn_forward:
                navigate(false);
                break;
            case R.id.btn_close:
                navigator.getWindowController().closeCurrentWindow();
                break;
            case R.id.btn_go_home:
                // Finishes this activity, opens the main screen with argument 1, then closes every
                // browser window through the controller.
                getActivity().finish();
                Navigator.startMain(getActivity(), 1);
                navigator.getWindowController().closeAllWindows();
                break;
            case R.id.btn_share:
                SharePopup.with(getActivity()).show(navigator);
                break;
            case R.id.btn_setting:
                SettingPopup.with(getActivity()).show(navigator);
                break;
        }

        // Runs after every click, whatever the button, so any interaction gives the toolbar
        // another full ten seconds.
        resetHideTimer();
    }

    public void setNavigator(WebNavigator navigator) {
        this.navigator = navigator;
        updateNavButtons();
    }

    /**
     * Enables each arrow only when the navigator can move that way, and shows the en_ drawable
     * while it is disabled. It reads state only at call time, so it must be called again when
     * history changes.
     */
    public void updateNavButtons() {
        if (navigator.canGoBack()) {
            btnBack.setEnabled(true);
            btnBack.setImageResource(R.drawable.back);
        } else {
            btnBack.setEnabled(false);
            btnBack.setImageResource(R.drawable.en_back);
        }

        if (navigator.canGoForward()) {
            btnForward.setEnabled(true);
            btnForward.setImageResource(R.drawable.forward);
        } else {
            btnForward.setEnabled(false);
            btnForward.setImageResource(R.drawable.en_forward);
        }
    }

    /**
     * Forward and close take turns: canForward true gives forward VISIBLE and close GONE, false
     * swaps them. Each visibility is written only when it differs from the current one.
     */
    public void toggleForwardClose(boolean canForward) {
        int visibilityForward = View.VISIBLE;
        int visibilityClose = View.GONE;

        if (!canForward) {
            visibilityForward = View.GONE;
            visibilityClose = View.VISIBLE;
        }

        if (btnForward.getVisibility() != visibilityForward) {
            btnForward.setVisibility(visibilityForward);
        }

        if (btnClose.getVisibility() != visibilityClose) {
            btnClose.setVisibility(visibilityClose);
        }
    }

    /**
     * Any value other than VISIBLE, such as GONE or INVISIBLE, cancels the timer instead of
     * restarting it.
     */
    public void setToolbarVisibility(int visibility) {
        if (layoutWebToolbar.getVisibility() != visibility) {
            layoutWebToolbar.setVisibility(visibility);
        }

        if (visibility == View.VISIBLE) {
            resetHideTimer();
        } else {
            cancelHideTimer();
        }
    }

    /**
     * Checks canGoBack or canGoForward first, so a press toward a direction with no history does
     * nothing.
     */
    public void navigate(boolean back) {
        if (back) {
            if (navigator.canGoBack()) {
                navigator.goBack();
            }
        } else {
            if (navigator.canGoForward()) {
                navigator.goForward();
            }
        }
    }

    /**
     * Replaces hideHandler with a new handler and posts the hide message delayed by
     * hideDelayMillis, which is 10,000 ms.
     */
    private void scheduleHide() {
        hideHandler = new ToolbarHandler();
        Message msg = hideHandler.obtainMessage(hideMessageWhat);
        hideHandler.sendMessageDelayed(msg, hideDelayMillis);
    }

    /**
     * Removes any pending hide before posting a new one, so repeated calls restart the countdown
     * rather than stacking hide messages.
     */
    private void resetHideTimer() {
        if (hideHandler != null) {
            cancelHideTimer();

            Message msg = hideHandler.obtainMessage(hideMessageWhat);
            hideHandler.sendMessageDelayed(msg, hideDelayMillis);
        } else {
            scheduleHide();
        }
    }

    /**
     * With no handler there is nothing to cancel, so it only creates one for later calls to use.
     */
    private void cancelHideTimer() {
        if (hideHandler != null) {
            hideHandler.removeMessages(hideMessageWhat);
        } else {
            hideHandler = new ToolbarHandler();
        }
    }

    /**
     * Built without a Looper argument, so it runs on the looper of the thread that creates it. It
     * acts only on hideMessageWhat, and its setToolbarVisibility(GONE) call cancels the timer, so
     * nothing requeues.
     */
    private class ToolbarHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case hideMessageWhat:
                    setToolbarVisibility(View.GONE);
                    break;
            }
        }
    }
}
