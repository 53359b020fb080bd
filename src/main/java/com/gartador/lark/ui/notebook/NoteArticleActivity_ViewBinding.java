/*
 * Looks up the list, toolbar and spinner views of NoteArticleActivity by id and assigns them to
 * its fields using ButterKnife helpers; unbind clears them again. Each lookup fails, naming the
 * quoted field, if the id is missing or the view has another type.
 */
package com.gartador.lark.ui.notebook;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvovel.lark.R;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;
import com.gartador.core.widget.CustomToolbar;

public class NoteArticleActivity_ViewBinding implements Unbinder {

    private NoteArticleActivity target;

    @UiThread
    public NoteArticleActivity_ViewBinding(NoteArticleActivity target, View source) {
        this.target = target;

        target.mSwipeRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_articles, "field 'mSwipeRecyclerView'", SwipeRecyclerView.class);
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.tb_toolbar, "field 'mToolbar'", CustomToolbar.class);
        target.mProgressBarEnd = Utils.findRequiredViewAsType(source, R.id.pb_loading_end, "field 'mProgressBarEnd'", ProgressBar.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        NoteArticleActivity target = this.target;
        // Target is nulled on the first unbind, so a second call throws instead of clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mSwipeRecyclerView = null;
        target.mToolbar = null;
        target.mProgressBarEnd = null;
    }
}
