/*
 * Pushes footprints one way only: when the device is online and a user is logged in, every non-OK
 * footprint from FootprintService goes to the server in one asynchronous request. Once the server
 * reports success, footprints marked DELETE are deleted locally and all others are saved as OK. A
 * failure or a rejected result leaves them pending. There is no pull, so the last-sync time from
 * BaseSync is never read or written here.
 */
package com.gartador.lark.notebook.sync;

import com.gartador.core.network.NetworkMonitor;
import com.gartador.lark.common.UserSession;
import com.gartador.lark.common.model.JsonResult;
import com.gartador.lark.data.FootprintService;
import com.gartador.lark.httpservice.FootprintServiceClient;
import com.gartador.lark.httpservice.ResultCallback;
import com.gartador.lark.model.Footprint;
import com.gartador.lark.model.SyncStatus;

import java.util.List;

public class FootprintSync extends BaseSync {

    private static FootprintSync instance = null;

    private FootprintSync() {}

    public static FootprintSync getInstance() {
        if (instance == null) {
            instance = new FootprintSync();
        }
        return instance;
    }

    public void pushAllFootprints(){
        if(!NetworkMonitor.getInstance().isConnected()) return;
        if(!UserSession.isLoggedIn()) return;

        final FootprintService footprintService = new FootprintService();
        final List<Footprint> footprintList = footprintService.listUnsynced();
        // With an empty list no request is made.
        if(footprintList.size() == 0) return;

        FootprintServiceClient client = new FootprintServiceClient();
        client.updateAll(footprintList).enqueue(new ResultCallback<JsonResult>() {
            @Override
            public void onSuccess(JsonResult result) {
                //处理本地缓存
                if(result != null && result.isSuccess()) {
                    // Settles the same in-memory list that was sent, not a fresh query.
                    for (Footprint footprint : footprintList) {
                        if (footprint.getSyncStatus() == SyncStatus.DELETE) {
                            footprintService.delete(footprint);
                        } else {
                            footprint.setSyncStatus(SyncStatus.OK);
                            footprintService.update(footprint);
                        }
                    }
                }
            }

            @Override
            public void onFailure(Throwable t) {

            }
        });
    }
}
