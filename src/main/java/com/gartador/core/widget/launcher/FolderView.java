/*
 * An open folder over the home page: the folder's name and its items in a scrolling panel, on a
 * dimmed background. The panel sits at (getTranslateLeft, getTranslateTop) in the launcher, which
 * the touch handler uses to turn touches into panel coordinates. In edit mode (expand) the items
 * show their delete badges and can be dragged.
 */
package com.gartador.core.widget.launcher;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

public class FolderView extends FrameLayout {
    private FolderLauncherItem folderInfo;
    private FolderContentView contentView;
    private FolderScrollView scrollView;
    private int translateLeft;
    private int translateTop;
    private boolean editMode = false;

    public FolderView(Context context) {
        super(context);
    }

    public void setInfo(FolderLauncherItem folderInfo) {
        this.folderInfo = folderInfo;
    }

    public void setup(LayoutConfig config, AnimationFactory animations, int pageHeight) {
        removeAllViews();
        setBackgroundColor(Color.argb(120, 0, 0, 0));
        Context context = getContext();
        translateLeft = config.dp(16);
        translateTop = pageHeight / 4;

        TextView title = new TextView(context);
        title.setText(folderInfo.getName());
        title.setTextColor(Color.WHITE);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        title.setGravity(Gravity.CENTER);
        LayoutParams titleParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        titleParams.topMargin = Math.max(0, translateTop - config.dp(40));
        addView(title, titleParams);

        scrollView = new FolderScrollView(context);
        GradientDrawable panel = new GradientDrawable();
        panel.setColor(Color.argb(90, 255, 255, 255));
        panel.setCornerRadius(config.dp(16));
        scrollView.setBackground(panel);
        contentView = new FolderContentView(context);
        contentView.init(config, animations);
        contentView.setInfo(folderInfo);
        scrollView.addView(contentView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        LayoutParams panelParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, pageHeight / 2);
        panelParams.leftMargin = translateLeft;
        panelParams.rightMargin = translateLeft;
        panelParams.topMargin = translateTop;
        addView(scrollView, panelParams);
        if (editMode) {
            contentView.startEditing();
        }
    }

    /** Enters edit mode. */
    public void startEditing() {
        editMode = true;
        if (contentView != null) {
            contentView.startEditing();
        }
    }

    /** Leaves edit mode. */
    public void stopEditing() {
        editMode = false;
        if (contentView != null) {
            contentView.stopEditing();
        }
    }

    /** Whether the folder is in edit mode, which the home page takes over when it closes. */
    public boolean isEditMode() {
        return editMode;
    }

    /** An item moved inside the folder: the folder is saved when the launcher saves. */
    public void markMessed() {
        if (contentView != null) {
            contentView.setMessed(true);
        }
    }

    public FolderContentView getContentView() {
        return contentView;
    }

    public FolderScrollView getScrollView() {
        return scrollView;
    }

    public int getTranslateLeft() {
        return translateLeft;
    }

    public int getTranslateTop() {
        return translateTop;
    }
}
