/*
 * Finds the background layout and the sun/moon image in the source view by id and assigns them to
 * DayNightActivity's @BindView fields, each checked against its class.
 */
package com.garvovel.lark.ui.setting;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvovel.lark.R;

public class DayNightActivity_ViewBinding implements Unbinder{

    private DayNightActivity target;

    @UiThread
    public DayNightActivity_ViewBinding(DayNightActivity target, View source) {
        this.target = target;
        target.mRlBackground = Utils.findRequiredViewAsType(source, R.id.rl_background, "field 'mRlBackground'", RelativeLayout.class);
        target.mIvSunMoon = Utils.findRequiredViewAsType(source, R.id.iv_sun_moon, "field 'mIvSunMoon'", ImageView.class);
    }

    @Override
    public void unbind() {
        DayNightActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRlBackground = null;
        target.mIvSunMoon = null;
    }

}
