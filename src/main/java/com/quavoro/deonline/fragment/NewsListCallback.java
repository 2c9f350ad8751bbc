/*
 * Handles the paged news response for RelatedFragment. A successful parse with an OK status
 * records the page count, regroups the new items by week into owner.weekNews and refreshes the
 * adapter. A fresh load also clears newsList first and rebinds the adapter to the list view. The
 * base callback runs after this handling on success and before it on failure.
 */
package com.quavoro.deonline.fragment;

import com.quavoro.deonline.bean.NewsModel;
import com.quavoro.deonline.bean.ResponseEntity;
import com.quavoro.deonline.callback.ResponseCallback;
import com.quavoro.deonline.utils.GsonUtils;
import com.talriza.kit.utils.util.Out;

import java.util.List;

class NewsListCallback extends ResponseCallback {
    final RelatedFragment owner;

    NewsListCallback(RelatedFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(Object t) {
        Out.info("response", t.toString());
        // The token carries the generic type ResponseEntity<NewsModel>, so GsonUtils can build
        // NewsModel elements instead of untyped maps.
        NewsListTypeToken tt = new NewsListTypeToken(this);
        ResponseEntity<NewsModel> res = GsonUtils.ConvertResponseEntity(t.toString(), tt);
        if (res.isOk()) {
            List<NewsModel> list = res.getDatas();
            owner.totalPages = res.getPagecount();
            // Loading more keeps the existing list view adapter and only notifies it. A fresh load
            // clears newsList before grouping and re-sets the adapter, which returns the list to
            // its first row.
            if (owner.isLoadingMore) {
                owner.groupNewsByWeek(list);
                owner.newsAdapter.setWeeks(owner.weekNews);
                owner.newsAdapter.notifyDataSetChanged();
            } else {
                owner.newsList.clear();
                owner.groupNewsByWeek(list);
                owner.newsAdapter.setWeeks(owner.weekNews);
                owner.newsAdapter.notifyDataSetChanged();
                owner.listView.setAdapter(owner.newsAdapter);
            }

            // Cleared only on an OK response; a non-OK response leaves isLoadingMore and the
            // displayed data as they were.
            owner.isLoadingMore = false;
        }
        super.onSuccess(t);
    }

    /**
     * The adapter is rebound to whatever weekNews already holds, and isLoadingMore is left
     * unchanged.
     */
    @Override
    public void onFailure(Throwable t, String msg) {
        super.onFailure(t, msg);
        Out.info("response", msg.toString());
        owner.newsAdapter.setWeeks(owner.weekNews);
        owner.listView.setAdapter(owner.newsAdapter);
        owner.newsAdapter.notifyDataSetChanged();
    }
}
