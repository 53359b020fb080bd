/*
 * Holds one launcher entry for the current user: either an app with a URL and icon, or a folder,
 * depending on category. Each new instance gets a uuid, the username from
 * UserSession.getCurrentUsername(), sync status ADD and the current time, so a freshly built entry
 * starts out pending to be added. updateData overwrites the editable fields from another copy and
 * marks the entry OK.
 */
package com.gartador.lark.model;

import com.gartador.core.utils.StringUtils;
import com.gartador.lark.common.UserSession;

import java.util.Date;

public class AppLauncher extends BaseEntity {

    public static final int CATEGORY_APP = 1;
    public static final int CATEGORY_FOLDER = 2;

    private String username;
    /**
     * This uuid is set by a field initializer, so it is in place before either constructor body
     * runs. setUuid can still replace it afterwards.
     */
    private String uuid = StringUtils.generateUuid();
    private String parentId = null;
    // Data
    private int category = CATEGORY_APP;
    private String name;
    private String appUrl;
    private String icon;
    /**
     * It is boxed, so it stays null when the no-argument constructor is used and setSequence is
     * never called.
     */
    private Integer sequence;

    private int syncStatus;
    private Date updateTime;

    public AppLauncher() {
        this.setUsername(UserSession.getCurrentUsername());
        this.syncStatus = SyncStatus.ADD;
        this.updateTime = new Date();
    }

    public AppLauncher(String name, String appUrl, String icon, Integer sequence) {
        // Running the no-argument constructor first sets username, sync status and update time
        // before the four given fields are assigned.
        this();
        this.name = name;
        this.appUrl = appUrl;
        this.icon = icon;
        this.sequence = sequence;
    }

    public String getAppUrl() {
        return appUrl;
    }

    public int getCategory() {
        return category;
    }

    public String getIcon() {
        return icon;
    }

    public String getName() {
        return name;
    }

    public String getParentId() {
        return parentId;
    }

    public Integer getSequence() {
        return sequence;
    }

    @Override
    public int getSyncStatus() {
        return syncStatus;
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

    public void setAppUrl(String appUrl) {
        this.appUrl = appUrl;
    }

    public void setCategory(int category) {
        this.category = category;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public void setSequence(Integer sequence) {
        this.sequence = sequence;
    }

    @Override
    public void setSyncStatus(int syncStatus) {
        this.syncStatus = syncStatus;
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
     * Copies name, parentId, URL, icon, category, sequence and update time from the argument,
     * while keeping this entry's uuid and username. It then sets sync status to OK whatever it was
     * before, for example turning ADD into OK. A null argument throws NullPointerException at the
     * first getter.
     */
    public void updateData(AppLauncher appLauncher) {
        this.setName(appLauncher.getName());
        this.setParentId(appLauncher.getParentId());
        this.setAppUrl(appLauncher.getAppUrl());
        this.setIcon(appLauncher.getIcon());
        this.setCategory(appLauncher.getCategory());
        this.setSequence(appLauncher.getSequence());
        this.setUpdateTime(appLauncher.getUpdateTime());
        this.setSyncStatus(SyncStatus.OK);
    }

}
