/*
 * Describes the page currently shown, by url and title, with a cover screenshot kept at a fixed
 * cache file. The object shares itself through EventBus as a sticky event.
 */
package com.gartador.lark.common.model;

import android.graphics.Bitmap;

import com.gartador.core.utils.FileUtils;
import com.gartador.core.utils.StringUtils;

import java.io.File;

import org.greenrobot.eventbus.EventBus;

public class CurrentPage {
    private String url;
    private String title;
    private String coverPath;

    public CurrentPage(String url, String title) {
        this.url = url;
        this.title = title;
        // Every instance uses the same cache file, so saving one page's cover overwrites any
        // other's.
        this.coverPath = FileUtils.getCachePath("current_page_screenshot.png");
    }

    /**
     * 删除原来的封面图
     */
    public void deleteOldCover() {
        // Deletes only when the path is non-empty and the file exists; otherwise it does nothing.
        if (!StringUtils.isEmpty(getCoverPath())) {
            final File file = new File(getCoverPath());
            if (file.exists()) {
                file.delete();
            }
        }
    }

    public String getCoverPath() {
        return coverPath;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Sticky, so subscribers that register later still receive the latest page; removeStickyEvent
     * removes only this exact instance.
     */
    public void postSticky() {
        EventBus.getDefault().postSticky(this);
    }

    public void removeStickyEvent() {
        EventBus.getDefault().removeStickyEvent(this);
    }

    public void saveCover(Bitmap bitmap){
        FileUtils.saveBitmapAsPng(bitmap,getCoverPath());
    }
}
