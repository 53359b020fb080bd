/*
 * Describes one file download: its source URL, file name, size, type, local path, and progress
 * data such as status, progress, task id and speed. The constructors give each instance a uuid and
 * set both create and update time to now; the URL constructor also stores the address. They do not
 * take the session username or set syncStatus, so that field starts at 0, the value of
 * SyncStatus.OK, until setSyncStatus is called.
 */
package com.gartador.lark.model;

import com.gartador.core.utils.StringUtils;

import java.util.Date;

public class DownloadFile extends BaseEntity{

    /**
     * These are plain integer codes stored in status, which starts at 0 (DOWNLOAD_READY).
     */
    public static class DownloadStatus {
        public static final int DOWNLOAD_READY = 0;
        public static final int DOWNLOAD_PROCEED = 1;
        public static final int DOWNLOAD_PAUSE = 2;
        public static final int DOWNLOAD_ERROR = 3;
        public static final int DOWNLOAD_COMPLETE = 4;
    }

    private String uuid;
    private int syncStatus;
    private Date updateTime;
    private Date createTime;
    private String url;
    private String fileName;
    /**
     * Size is kept as a string, as speed is; this class does no arithmetic on either.
     */
    private String totalSize;
    private String fileType;
    private int status;
    private String path;
    /**
     * A plain int with no range check here.
     */
    private int progress;
    private int taskId;
    private String speed;

    public DownloadFile() {
        this.setUuid(StringUtils.generateUuid());
        // Two separate Date objects are created, so create and update time can differ by a few
        // milliseconds, and changing one does not change the other.
        this.setCreateTime(new Date());
        this.setUpdateTime(new Date());
    }

    public DownloadFile(String url) {
        this();
        this.setUrl(url);
    }

    public Date getCreateTime() {
        return createTime;
    }

    public String getFileName() {
        return fileName;
    }

    public String getFileType() {
        return fileType;
    }

    public String getPath() {
        return path;
    }

    public int getProgress() {
        return progress;
    }

    public String getSpeed() {
        return speed;
    }

    public int getStatus() {
        return status;
    }

    @Override
    public int getSyncStatus() {
        return syncStatus;
    }

    public int getTaskId() {
        return taskId;
    }

    public String getTotalSize() {
        return totalSize;
    }

    @Override
    public Date getUpdateTime() {
        return updateTime;
    }

    public String getUrl() {
        return url;
    }

    @Override
    public String getUuid() {
        return uuid;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setFileType(String fileType) {
        this.fileType = fileType;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public void setSpeed(String speed) {
        this.speed = speed;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    @Override
    public void setSyncStatus(int syncStatus) {
        this.syncStatus = syncStatus;
    }

    public void setTaskId(int taskId) {
        this.taskId = taskId;
    }

    public void setTotalSize(String totalSize) {
        this.totalSize = totalSize;
    }

    @Override
    public void setUpdateTime(Date updateTime) {
        this.updateTime = updateTime;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

}
