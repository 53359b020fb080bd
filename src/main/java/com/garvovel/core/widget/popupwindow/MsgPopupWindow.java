/*
 * Shows a transient message popup that closes itself. create inflates and binds the layout and
 * sets the width to the screen width less 20dp. showWithMessage sets the text, shows the window
 * through showNotice and starts a background task that waits and then dismisses the window on the
 * UI thread.
 */
package com.garvovel.core.widget.popupwindow;

import android.app.Activity;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.garvovel.core.util.DisplayUtils;
import com.garvovel.lark.R;

public class MsgPopupWindow extends BasePopupWindow {

    @Bind(R.id.tv_msg)
    protected TextView mTextView;
    private Activity activity;

    private MsgPopupWindow(Activity activity) {
        super(activity);
        this.activity = activity;

        View contentView = LayoutInflater.from(activity).inflate(R.layout.msg_popup_window, null);
        setContentView(contentView);
        ButterKnife.bind(this, contentView);
        initPopup();
        setWidth(DisplayUtils.getScreenWidth(activity) - DisplayUtils.dp2px(activity, 20.0F));
    }

    public static MsgPopupWindow create(Activity activity) {
        return new MsgPopupWindow(activity);
    }

    public void showWithMessage(View popView, String message) {
        mTextView.setText(message);
        showNotice(popView, 10);
        // Runs on the shared thread pool, so the wait does not queue behind AsyncTasks started
        // with the default serial execute.
        new DismissTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    // Dismisses the window five seconds after it was shown
    private class DismissTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected Void doInBackground(Void... params) {
            // The sleep happens off the UI thread; if it is interrupted the stack trace is printed
            // and dismissal still follows in onPostExecute.
            try {
                Thread.sleep(5000);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // onPostExecute runs on the UI thread, where the window can be dismissed.
            dismiss();
        }
    }
}
