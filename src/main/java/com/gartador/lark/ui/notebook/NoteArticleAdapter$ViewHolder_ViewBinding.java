package com.gartador.lark.ui.notebook;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvovel.lark.R;

public class NoteArticleAdapter$ViewHolder_ViewBinding implements Unbinder {

    private NoteArticleAdapter.ViewHolder target;

    @UiThread
    public NoteArticleAdapter$ViewHolder_ViewBinding(NoteArticleAdapter.ViewHolder target, View source) {
        this.target = target;

        target.mIcon = Utils.c(source, R.id.iv_icon, "field 'mIcon'", ImageView.class);
        target.mContent = Utils.c(source, R.id.tv_title, "field 'mContent'", TextView.class);
        target.mUrl = Utils.c(source, R.id.tv_url, "field 'mUrl'", TextView.class);
        target.mUpdateTime = Utils.c(source, R.id.tv_date, "field 'mUpdateTime'", TextView.class);
    }

}
