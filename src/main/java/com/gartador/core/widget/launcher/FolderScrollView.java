/*
 * Vertical scroller around the items of an open folder. The launcher's touch handler scrolls it;
 * it takes no touches itself.
 */
package com.gartador.core.widget.launcher;

import android.content.Context;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class FolderScrollView extends ScrollView {

    public FolderScrollView(Context context) {
        super(context);
        setVerticalScrollBarEnabled(false);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return false;
    }
}
