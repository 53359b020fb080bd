/*
 * Binds the activity's QQ image field: bind looks up the required view riv_qqlogin in source,
 * casts it to RoundedImageView and stores it in mQQLogin, and unbind clears the field so the
 * activity stops holding the view.
 */
package com.garvovel.lark.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.makeramen.roundedimageview.RoundedImageView;
import com.garvovel.lark.R;

public class QQLoginActivity$$ViewBinder<T extends com.garvovel.lark.ui.QQLoginActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.riv_qqlogin, "field 'mQQLogin'");
        target.mQQLogin = (RoundedImageView) finder.castView(view, R.id.riv_qqlogin, "field 'mQQLogin'");
    }

    @Override public void unbind(T target) {
        target.mQQLogin = null;
    }
}
