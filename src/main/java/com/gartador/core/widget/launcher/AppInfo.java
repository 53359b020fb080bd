/*
 * Base data for a launcher entry: a generated key, a name with a matching display name, a title, a
 * count, a rank, a selection flag, and an icon. The icon is kept both strongly and through a soft
 * reference.
 */
package com.gartador.core.widget.launcher;

import android.graphics.Bitmap;

import com.gartador.core.utils.StringUtils;

import java.lang.ref.SoftReference;

public class AppInfo {
    protected int count;
    protected String displayName;
    protected Bitmap icon;
    protected SoftReference<Bitmap> iconCache;
    protected String name;
    protected int rank;
    private String title;

    private String key;
    private boolean selected = false;
    protected boolean dirty = false;


    public AppInfo() {
        // A fresh id for every instance; subclasses such as folders may replace it with setKey.
        this.key = StringUtils.generateId();
    }


    public String getKey() {
        return this.key;
    }

    public String getName() {
        return this.name;
    }

    /**
     * Clears both references, so the icon has to be set again before it is drawn.
     */
    public void clearIcon() {
        this.icon = null;
        this.iconCache = null;
    }

    public String getTitle() {
        return this.title;
    }

    public int getCount() {
        return this.count;
    }

    public int getRank() {
        return this.rank;
    }

    public boolean isSelected() {
        return this.selected;
    }

    public void select() {
        setSelected(true);
    }

    /**
     * The strong field keeps the bitmap alive until clearIcon runs; the soft reference alone would
     * not.
     */
    public void setIcon(Bitmap bitmap) {
        this.icon = bitmap;
        this.iconCache = new SoftReference<>(bitmap);
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setCount(int count) {
        this.count = count;
    }

    /**
     * Also overwrites displayName and clears dirty, discarding any display-name change made
     * earlier.
     */
    public void setName(String name) {
        this.name = name;
        this.displayName = name;
        this.dirty = false;
    }

    public void setKey(String s) {
        this.key = s;
    }

    public void deselect() {
        setSelected(false);
    }
}
