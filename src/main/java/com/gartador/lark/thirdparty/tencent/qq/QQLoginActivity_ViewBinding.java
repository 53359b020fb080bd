/*
 * Binds the login screen's two required views onto the activity's fields, and clears them again on
 * unbind. The constructor fails if either view is missing from the layout. unbind drops its own
 * target first, so a second call returns at once.
 */
package com.gartador.lark.thirdparty.tencent.qq;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.garvovel.lark.R;

public class QQLoginActivity_ViewBinding implements Unbinder {
    private QQLoginActivity target;
    @UiThread
    public QQLoginActivity_ViewBinding(QQLoginActivity target, View source) {
        this.target = target;
        target.mQQLogin = Utils.findRequiredViewAsType(source, R.id.riv_qqlogin, "field 'mQQLogin'", RoundedImageView.class);
        target.mTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'mTip'", TextView.class);
    }

    @Override
    public void unbind() {
        QQLoginActivity target = this.target;
        if (target == null) {
            return;
        }
        this.target = null;
        target.mQQLogin = null;
        target.mTip = null;
    }
}
