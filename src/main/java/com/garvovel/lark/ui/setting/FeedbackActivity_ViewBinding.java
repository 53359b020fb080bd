/*
 * Finds the toolbar, the content field and the contact field in the source view by id and assigns
 * them to FeedbackActivity's @BindView fields. A missing id or a view of another class fails with
 * the quoted field name.
 */
package com.garvovel.lark.ui.setting;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvovel.core.widget.CustomToolbar;
import com.garvovel.lark.R;

public class FeedbackActivity_ViewBinding implements Unbinder {

    private FeedbackActivity target;

    @UiThread
    public FeedbackActivity_ViewBinding(FeedbackActivity target, View source) {
        this.target = target;
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.tb_toolbar, "field 'mToolbar'", CustomToolbar.class);
        target.mContentView = Utils.findRequiredViewAsType(source, R.id.txt_content, "field 'mContentView'", EditText.class);
        target.mContactView = Utils.findRequiredViewAsType(source, R.id.txt_contact, "field 'mContactView'", EditText.class);
    }

    @Override
    public void unbind() {
        FeedbackActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mToolbar = null;
        target.mContentView = null;
        target.mContactView = null;
    }

}
