/*
 * Binds the three views of AppEditActivity's layout to its fields and clears them again, acting as
 * a ButterKnife Unbinder. The constructor looks up each view by id in the given root and casts it.
 * The field name goes into the error when a required view is missing or of another type. unbind
 * nulls the fields and throws if called a second time.
 */
package com.gartador.lark.ui.launcher;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputEditText;
import com.garvovel.lark.R;
import com.gartador.core.widget.CustomToolbar;

public class AppEditActivity_ViewBinding implements Unbinder {
    private AppEditActivity target;

    @UiThread
    public AppEditActivity_ViewBinding(AppEditActivity target, View view) {
        this.target = target;

        target.mName = Utils.findRequiredViewAsType(view, R.id.txt_siteTitle, "field 'mName'", TextInputEditText.class);
        target.mUrl = Utils.findRequiredViewAsType(view, R.id.et_url, "field 'mUrl'", TextInputEditText.class);
        target.mToolbar = Utils.findRequiredViewAsType(view, R.id.tb_toolbar, "field 'mToolbar'", CustomToolbar.class);
    }

    @Override
    public void unbind() {
        AppEditActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mName = null;
        target.mUrl = null;
        target.mToolbar = null;
    }
}
