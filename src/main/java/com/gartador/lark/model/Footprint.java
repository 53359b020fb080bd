/*
 * Records one visited page for the current user: a title, a URL, and an icon held as raw bytes.
 * The constructors set a uuid, the session username, the current time and sync status ADD; the
 * two-argument form then adds title and URL. There is no updateData method, so changes go through
 * the setters one at a time.
 */
package com.gartador.lark.model;

import com.gartador.core.utils.StringUtils;
import com.gartador.lark.common.UserSession;

import java.util.Date;

public class Footprint extends BaseEntity {

    private String uuid;
    private int syncStatus;
    private Date updateTime;
    private String username;

    /**
     * The array is stored and returned as the same reference, so changes a caller makes to it also
     * appear in this object.
     */
    private byte[] icon;
    private String title;
    private String url;

    public Footprint() {
        this.setUuid(StringUtils.generateUuid());
        this.setUsername(UserSession.getCurrentUsername());
        this.setUpdateTime(new Date());
        this.setSyncStatus(SyncStatus.ADD);
    }

    public Footprint(String title, String url) {
        this();
        this.setTitle(title);
        this.setUrl(url);
    }

    public byte[] getIcon() {
        return icon;
    }

    @Override
    public int getSyncStatus() {
        return syncStatus;
    }

    public String getTitle() {
        return title;
    }

    @Override
    public Date getUpdateTime() {
        return updateTime;
    }

    public String getUrl() {
        return url;
    }

    public String getUsername() {
        return username;
    }

    @Override
    public String getUuid() {
        return uuid;
    }

    public void setIcon(byte[] icon) {
        this.icon = icon;
    }

    @Override
    public void setSyncStatus(int syncStatus) {
        this.syncStatus = syncStatus;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public void setUpdateTime(Date updateTime) {
        this.updateTime = updateTime;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    @Override
    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

}
