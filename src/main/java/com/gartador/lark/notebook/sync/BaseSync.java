package com.gartador.lark.notebook.sync;

import com.gartador.core.utils.DateUtils;
import com.gartador.lark.common.AppPreferences;

import java.util.Date;

public class BaseSync {
    private int retryCount = 0;

    protected Date getLastSyncTime(){
        return AppPreferences.getDate(this.getClass().getSimpleName());
    }

    protected void updateLastSyncTime(){
        AppPreferences.putDate(this.getClass().getSimpleName(), DateUtils.now());
    }
}
