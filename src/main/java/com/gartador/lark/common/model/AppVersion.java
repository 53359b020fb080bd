/*
 * Carries one release's number, name, size, notes and download path as plain fields with getters
 * and setters.
 */
package com.gartador.lark.common.model;

/**
 * The latest app release the server offers: size in KB, url relative to the server ("~/...").
 */
public class AppVersion {

    /**
     * The numeric release number, separate from the display name below.
     */
    private int versionCode;
    private String versionName;
    /**
     * A long field holding a value in KB, so a 2048 here means 2 MB.
     */
    private long size;
    private String description;
    private String url;

    public AppVersion() {
    }

    public String getDescription() {
        return description;
    }

    public long getSize() {
        return size;
    }

    public String getUrl() {
        return url;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public String getVersionName() {
        return versionName;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

}
