/*
 * Exposes the note-article screen's views as non-null fields: the DrawerLayout, the swipeable
 * article list, the loading ProgressBar, the notebook tree list and the custom toolbar. The
 * constructor stores the views it is given and passes the component, root and observed-field count
 * to ViewDataBinding.
 */
package com.gartador.lark.databinding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.yanzhenjie.recyclerview.SwipeRecyclerView;
import com.gartador.core.widget.CustomToolbar;

public abstract class FragmentNoteArticleBinding extends ViewDataBinding {
    @NonNull
    public final SwipeRecyclerView articlesList;
    @NonNull
    public final DrawerLayout drawerLayout;
    @NonNull
    public final ProgressBar loadingProgress;
    @NonNull
    public final RecyclerView notebookTree;
    @NonNull
    public final CustomToolbar toolbar;
    protected FragmentNoteArticleBinding(Object _bindingComponent, View _root, int _localFieldCount, DrawerLayout drawerLayout, ProgressBar loadingProgress, SwipeRecyclerView articlesList, RecyclerView notebookTree, CustomToolbar toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.articlesList = articlesList;
        this.drawerLayout = drawerLayout;
        this.loadingProgress = loadingProgress;
        this.notebookTree = notebookTree;
        this.toolbar = toolbar;
    }
}
