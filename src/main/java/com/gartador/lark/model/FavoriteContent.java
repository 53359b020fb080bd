/*
 * Models one item inside a favorite, linked to it by favoriteUuid and carrying a title, URL, icon
 * and comment. The single constructor gives it a uuid, the current time, the session username and
 * sync status ADD, so every other field starts null and is filled through setters. updateData
 * takes the favorite link, comment and update time from another copy and sets the status to OK.
 */
package com.gartador.lark.model;

import com.gartador.core.utils.StringUtils;
import com.gartador.lark.common.UserSession;

import java.util.Date;

public class FavoriteContent extends BaseEntity {

    private String uuid;
    private int syncStatus;
    private Date updateTime;
    private String username;

    /**
     * This string reference is set only through setFavoriteUuid or updateData, and nothing in this
     * class checks its value.
     */
    private String favoriteUuid;
    private String title;
    private String url;
    private String icon;
    private String comment;

    public FavoriteContent() {
        this.setUuid(StringUtils.generateUuid());
        this.setUpdateTime(new Date());
        this.setUsername(UserSession.getCurrentUsername());
        this.setSyncStatus(SyncStatus.ADD);
    }

    public String getComment() {
        return comment;
    }

    public String getFavoriteUuid() {
        return favoriteUuid;
    }

    public String getIcon() {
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

    public void setComment(String comment) {
        this.comment = comment;
    }

    public void setFavoriteUuid(String favoriteUuid) {
        this.favoriteUuid = favoriteUuid;
    }

    public void setIcon(String icon) {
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

    /**
     * Title, URL and icon are not copied, so they keep their current values; only the link,
     * comment, status and timestamp change. Status is set to OK before the timestamp, but both are
     * plain field writes, so their order has no effect.
     */
    public void updateData(FavoriteContent favoriteContent) {
        this.setFavoriteUuid(favoriteContent.getFavoriteUuid());
        this.setComment(favoriteContent.getComment());
        this.setSyncStatus(SyncStatus.OK);
        this.setUpdateTime(favoriteContent.getUpdateTime());
    }

}
