/*
 * Shows a popup with a wheel picker and OK and cancel buttons. create inflates and binds the
 * layout. Callers fill the wheel with setItems, may preselect with setCurrentIndex, set an OK
 * listener, and read the selection with getCurrentIndex. OK calls that listener, if any, before
 * dismissing, so the listener can still read the wheel's index; cancel only dismisses.
 */
package com.garvovel.core.widget.wheel;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garvovel.core.widget.popupwindow.BasePopupWindow;
import com.garvovel.core.widget.wheel.adapter.ArrayWheelAdapter;
import com.garvovel.lark.R;

public class DefaultWheelPopupWindow extends BasePopupWindow {
    @Bind(R.id.btn_OK)
    protected Button btnOK;
    @Bind(R.id.wv_wheelView)
    protected WheelView wvWheelView;

    private Activity activity;

    private View.OnClickListener okListener;

    private DefaultWheelPopupWindow(Activity activity) {
        super(activity);
        this.activity = activity;
        View view = LayoutInflater.from(activity).inflate(R.layout.popup_window_default_wheel, null);
        setContentView(view);
        ButterKnife.bind(this, view);
        initPopup();
    }

    public static DefaultWheelPopupWindow create(Activity activity) {
        return new DefaultWheelPopupWindow(activity);
    }

    /**
     * Each call builds a new ArrayWheelAdapter over the array with the activity as context,
     * replacing the wheel's previous items.
     */
    public <T> void setItems(T[] items) {
        ArrayWheelAdapter<T> adapter = new ArrayWheelAdapter<>(activity, items);
        wvWheelView.setViewAdapter(adapter);
    }

    /**
     * Call after setItems, since the index refers to the wheel's current items.
     */
    public void setCurrentIndex(int index) {
        wvWheelView.setCurrentItem(index);
    }

    public int getCurrentIndex() {
        return wvWheelView.getCurrentItem();
    }

    public void setOkListener(View.OnClickListener listener) {
        this.okListener = listener;
    }

    @OnClick(R.id.btn_cancel)
    protected void onBtnCancelClick(View v) {
        dismiss();
    }

    @OnClick(R.id.btn_OK)
    protected void onBtnOkClick(View v) {
        // With no listener set, OK behaves like cancel.
        if (okListener != null) {
            okListener.onClick(v);
        }
        dismiss();
    }

}
