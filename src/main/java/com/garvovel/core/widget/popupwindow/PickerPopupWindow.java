/*
 * Declares a popup holding a title and a PickerView bound by id; its only constructor is protected
 * and passes no activity to the base class.
 */
package com.garvovel.core.widget.popupwindow;

import android.widget.TextView;

import butterknife.Bind;

import com.garvovel.core.widget.PickerView;
import com.garvovel.lark.R;

public class PickerPopupWindow extends BasePopupWindow{

    @Bind(R.id.tv_title)
    protected TextView mTitle;
    @Bind(R.id.pv_select)
    protected PickerView mPickerView;

    protected PickerPopupWindow() {
        super(null);
    }
}
