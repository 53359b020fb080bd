/*
 * Models a user's favorite with a title and cover image. Each new instance gets a uuid, the
 * current time, the username from UserSession.getCurrentUsername() and sync status ADD. The
 * two-argument constructor then adds title and cover. updateData takes the displayed fields from
 * another copy and sets the status to OK.
 */
package com.gartador.lark.model;

import com.gartador.core.utils.StringUtils;
import com.gartador.lark.common.UserSession;

import java.util.Date;

public class Favorite extends BaseEntity {

    private String uuid;
    private int syncStatus;
    private Date updateTime;
    private String username;

    private String title;
    private String coverImage;

    public Favorite() {
        // All four common fields are set here before the two-argument constructor assigns title
        // and cover image.
        this.setUuid(StringUtils.generateUuid());
        this.setUpdateTime(new Date());
        this.setUsername(UserSession.getCurrentUsername());
        this.setSyncStatus(SyncStatus.ADD);
    }

    public Favorite(String title, String coverImage) {
        this();
        this.setTitle(title);
        this.setCoverImage(coverImage);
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
     * 更新内容数据
     * 更新后，状态会由ADD变成OK，或由EDIT变成OK
     *
     */
    public void updateData(Favorite favorite) {
        // Only the cover, title and update time are copied; uuid and username keep their current
        // values. A null argument throws NullPointerException at this first getter.
        this.setCoverImage(favorite.getCoverImage());
        this.setTitle(favorite.getTitle());
        this.setUpdateTime(favorite.getUpdateTime());
        this.setSyncStatus(SyncStatus.OK);
    }

}
