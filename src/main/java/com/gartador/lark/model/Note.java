/*
 * Models one note tied to a notebook through notebookUuid, holding a title, source URL, icon URL,
 * the note content and a comment. Every new note gets a uuid, the current time, the session
 * username and sync status ADD. The six-argument constructor then assigns the content fields
 * directly instead of through the setters. updateData refreshes content, comment, notebook link
 * and time from another copy and marks the note OK.
 */
package com.gartador.lark.model;

import com.gartador.core.utils.StringUtils;
import com.gartador.lark.common.UserSession;

import java.util.Date;

public class Note extends BaseEntity {

    private String uuid;
    private int syncStatus;
    private Date updateTime;
    private String username;

    private String notebookUuid;
    private String title;
    private String url;
    private String iconUrl;
    private String content;
    private String comment;

    public Note() {
        this.setUuid(StringUtils.generateUuid());
        this.setUpdateTime(new Date());
        this.setUsername(UserSession.getCurrentUsername());
        this.setSyncStatus(SyncStatus.ADD);
    }

    public Note(String notebookUuid, String title, String url, String iconUrl,
                String content, String comment) {
        // Java requires this call to come first. It sets the common fields, so the assignments
        // below only add the note's own data.
        this();
        this.notebookUuid = notebookUuid;
        this.title = title;
        this.url = url;
        this.iconUrl = iconUrl;
        this.content = content;
        this.comment = comment;
    }

    public String getComment() {
        return comment;
    }

    public String getContent() {
        return content;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getNotebookUuid() {
        return notebookUuid;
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

    public void setContent(String content) {
        this.content = content;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setNotebookUuid(String notebookUuid) {
        this.notebookUuid = notebookUuid;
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
     * Title, URL and icon URL are left unchanged; only content, comment, notebook link and time
     * are copied. The argument's update time is taken as it is, so if it is null, this note's time
     * becomes null as well.
     */
    public void updateData(Note note) {
        this.setContent(note.getContent());
        this.setComment(note.getComment());
        this.setNotebookUuid(note.getNotebookUuid());
        this.setUpdateTime(note.getUpdateTime());
        this.setSyncStatus(SyncStatus.OK);
    }

}
