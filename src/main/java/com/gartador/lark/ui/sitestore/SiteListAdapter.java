/*
 * The site rows of the billboard and of SiteListActivity: SiteSearchAdapter's rows (logo, name,
 * add to home), filled page by page from the server. loadMore asks for the next page of a
 * category's sites (all sites, most downloaded first, when the category is null);
 * loadMoreByRecommendLevel does the same for the sites of one recommend level. An empty page ends the
 * list; a request still running is not repeated.
 */
package com.gartador.lark.ui.sitestore;

import com.gartador.lark.httpservice.OptionalSiteServiceClient;
import com.gartador.lark.httpservice.ResultCall;
import com.gartador.lark.httpservice.ResultCallback;
import com.gartador.lark.model.OptionalSite;
import com.gartador.lark.ui.setting.ItemClickListener;

import java.util.List;

public class SiteListAdapter extends SiteSearchAdapter {

    private final OptionalSiteServiceClient siteService = new OptionalSiteServiceClient();
    private int pageIndex = 0;
    private boolean loading = false;
    private boolean noMore = false;

    public void loadMore(String category) {
        if (!loading && !noMore) {
            enqueue(siteService.search(category, null, pageIndex));
        }
    }

    public void loadMoreByRecommendLevel(int recommendLevel) {
        if (!loading && !noMore) {
            enqueue(siteService.listByRecommendLevel(recommendLevel, pageIndex));
        }
    }

    private void enqueue(ResultCall<List<OptionalSite>> call) {
        loading = true;
        call.enqueue(new ResultCallback<List<OptionalSite>>() {
            @Override
            public void onSuccess(List<OptionalSite> data) {
                loading = false;
                if (data == null || data.isEmpty()) {
                    noMore = true;
                    return;
                }
                pageIndex++;
                addSites(data);
            }

            @Override
            public void onFailure(Throwable t) {
                loading = false;
            }
        });
    }

    public void setSiteClickListener(ItemClickListener<OptionalSite> listener) {
        setListener(listener);
    }
}
