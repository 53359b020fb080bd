/*
 * Attaches the views of an inflated update-popup layout to the fields of an UpdatePopupWindow, and
 * later detaches them. bind finds each view by id in source through the finder, casts it to the
 * field's type and assigns it. unbind sets the same nine fields to null so the window no longer
 * holds the views. bind has to run before any of those fields is read.
 */
package com.garvovel.lark.widget.popupwindow;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.garvovel.lark.R;

public class UpdatePopupWindow$$ViewBinder<T extends UpdatePopupWindow> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Every id is looked up with findRequiredView, so a layout missing any one of them fails
        // here instead of leaving a field null; the string names the field in that failure
        // message.
        view = finder.findRequiredView(source, R.id.tv_title, "field 'mTitle'");
        target.mTitle = finder.castView(view, R.id.tv_title, "field 'mTitle'");
        view = finder.findRequiredView(source, R.id.tv_name, "field 'mName'");
        target.mName = finder.castView(view, R.id.tv_name, "field 'mName'");
        view = finder.findRequiredView(source, R.id.tv_size, "field 'mSize'");
        target.mSize = finder.castView(view, R.id.tv_size, "field 'mSize'");
        view = finder.findRequiredView(source, R.id.tv_content_title, "field 'mContentTitle'");
        target.mContentTitle = finder.castView(view, R.id.tv_content_title, "field 'mContentTitle'");
        view = finder.findRequiredView(source, R.id.tv_content, "field 'mContent'");
        target.mContent = finder.castView(view, R.id.tv_content, "field 'mContent'");
        view = finder.findRequiredView(source, R.id.btn_update, "field 'mUpdate'");
        target.mUpdate = finder.castView(view, R.id.btn_update, "field 'mUpdate'");
        view = finder.findRequiredView(source, R.id.btn_last_update, "field 'mLast'");
        target.mLast = finder.castView(view, R.id.btn_last_update, "field 'mLast'");
        view = finder.findRequiredView(source, R.id.btn_close, "field 'mClose'");
        target.mClose = finder.castView(view, R.id.btn_close, "field 'mClose'");
        // mCenter is declared as a plain View, so it is assigned without castView.
        view = finder.findRequiredView(source, R.id.v_center, "field 'mCenter'");
        target.mCenter = view;
    }

    /**
     * Clears exactly the fields that bind set; after this the window's view fields are null until
     * bind runs again.
     */
    @Override public void unbind(T target) {
        target.mTitle = null;
        target.mName = null;
        target.mSize = null;
        target.mContentTitle = null;
        target.mContent = null;
        target.mUpdate = null;
        target.mLast = null;
        target.mClose = null;
        target.mCenter = null;
    }
}
