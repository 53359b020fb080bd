/*
 * Plain data holder for one record with a name, a timestamp, an integer value and type, a URL and
 * an on/off flag, read and written only through its getters and setters. The three-argument
 * constructor stamps the creation time itself, so records built that way carry the moment they
 * were made, while the empty constructor leaves every field at its default.
 */
package com.gartador.lark.ui.setting;

import java.util.Date;

public class SiteRecord {

    // 名称
    private String name;
    // 时间戳
    private long timestamp;
    private int value;
    // 路径
    private String url;
    private int type;
    // 开关
    private boolean enabled;

    public SiteRecord() {
    }

    public String getName() {
        return name;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public int getValue() {
        return value;
    }

    public String getUrl() {
        return url;
    }

    public int getType() {
        return type;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setValue(int value) {
        this.value = value;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * Sets timestamp to the current wall-clock time in milliseconds since the epoch; url stays
     * null and enabled stays false until set.
     */
    public SiteRecord(String name,int type,int value){
        setTimestamp(new Date().getTime());
        setName(name);
        setType(type);
        setValue(value);
    }
}
