/*
 * Looks up a NoteArticleAdapter row holder's icon, title, url and date views by id and assigns
 * them to its fields; unbind clears them. Each lookup fails, naming the quoted field, when the id
 * is missing or the view has another type.
 */
package com.gartador.lark.ui.notebook;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvovel.lark.R;

public class NoteArticleAdapter$ViewHolder_ViewBinding implements Unbinder {

    private NoteArticleAdapter.ViewHolder target;

    @UiThread
    public NoteArticleAdapter$ViewHolder_ViewBinding(NoteArticleAdapter.ViewHolder target, View source) {
        this.target = target;

        target.mIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'mIcon'", ImageView.class);
        target.mContent = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mContent'", TextView.class);
        target.mUrl = Utils.findRequiredViewAsType(source, R.id.tv_url, "field 'mUrl'", TextView.class);
        target.mUpdateTime = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'mUpdateTime'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        NoteArticleAdapter.ViewHolder target = this.target;
        // Nulling target first makes a repeated unbind throw rather than silently clear fields
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIcon = null;
        target.mContent = null;
        target.mUrl = null;
        target.mUpdateTime = null;
    }
}
