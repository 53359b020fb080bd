/*
 * Models a notebook with a title and cover image. Each new instance gets a uuid, the current time,
 * the username from UserSession.getCurrentUsername() and sync status ADD. The two-argument
 * constructor then adds title and cover image. updateData copies title, cover and update time from
 * another copy and marks the notebook OK.
 */
package com.gartador.lark.model;

import com.gartador.core.utils.StringUtils;
import com.gartador.lark.common.UserSession;

import java.util.Date;

public class Notebook extends BaseEntity {

    private String uuid;
    private int syncStatus;
    private Date updateTime;
    private String username;

    private String title;
    private String coverImage;

    public Notebook() {
        this.setUuid(StringUtils.generateUuid());
        this.setUpdateTime(new Date());
        this.setUsername(UserSession.getCurrentUsername());
        this.setSyncStatus(SyncStatus.ADD);
    }

    public Notebook(String title, String coverImage) {
        // The fields are assigned directly instead of through the setters; the effect is the same,
        // since the setters only store the value.
        this();
        this.title = title;
        this.coverImage = coverImage;
    }

    public String getCoverImage() {
        return coverImage;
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

    public String getUsername() {
        return username;
    }

    @Override
    public String getUuid() {
        return uuid;
    }

    public void setCoverImage(String coverImage) {
        this.coverImage = coverImage;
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

    public void setUsername(String username) {
        this.username = username;
    }

    @Override
    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    /**
     * Uuid and username are kept, while title, cover and time come from the argument. The status
     * becomes OK whatever it was, for example EDIT turning into OK.
     */
    public void updateData(Notebook notebook) {
        this.setCoverImage(notebook.getCoverImage());
        this.setTitle(notebook.getTitle());
        this.setUpdateTime(notebook.getUpdateTime());
        this.setSyncStatus(SyncStatus.OK);
    }

}
