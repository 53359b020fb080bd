/*
 * Keeps one last-sync timestamp per sync class in AppPreferences, keyed by the runtime subclass's
 * simple name, such as NoteSync.
 */
package com.gartador.lark.notebook.sync;

import com.gartador.lark.common.AppPreferences;

import java.util.Date;

public class BaseSync {
    private int retryCount = 0;

    protected Date getLastSyncTime(){
        return AppPreferences.date(this.getClass().getSimpleName());
    }

    protected void updateLastSyncTime(){
        AppPreferences.date(this.getClass().getSimpleName(), new Date());
    }
}
