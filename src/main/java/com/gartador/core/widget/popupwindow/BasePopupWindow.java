package com.gartador.core.widget.popupwindow;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * Base of the app's popup windows: subclasses set their content view, then call initWindow();
 * showAtBottom/showAtTop/showAtCenter place the window over the parent's window.
 */
public class BasePopupWindow extends PopupWindow {
    public BasePopupWindow(Activity activity) {
        super(activity);
    }

    /** Full width, content height, focusable, closes on a touch outside or Back. */
    protected void initWindow() {
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    public void showAtBottom(View parent, int offsetY) {
        showAt(parent, Gravity.BOTTOM, offsetY);
    }

    public void showAtTop(View parent, int offsetY) {
        showAt(parent, Gravity.TOP, offsetY);
    }

    public void showAtCenter(View parent, int offsetY) {
        showAt(parent, Gravity.CENTER, offsetY);
    }

    public void showAt(View parent, int gravity, int offsetY) {
        showAtLocation(parent, gravity | Gravity.CENTER_HORIZONTAL, 0, offsetY);
    }
}
