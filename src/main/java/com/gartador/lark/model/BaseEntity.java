/*
 * Declares the uuid, sync status and update time accessors that every model class in this package
 * implements with its own fields.
 */
package com.gartador.lark.model;

import java.util.Date;

public abstract class BaseEntity {

    public abstract int getSyncStatus();

    public abstract Date getUpdateTime();

    public abstract String getUuid();

    public abstract void setSyncStatus(int syncStatus);

    public abstract void setUpdateTime(Date updateTime);

    public abstract void setUuid(String uuid);

}
