/*
 * Handles one page of search results. The reply is parsed, the page count is stored, and the page
 * either replaces the results or, when loadingMore is set, is merged in by the activity. The
 * adapter is then updated or created, the view switches between the list and the no-result view,
 * and history is saved when results exist. Any server info message is toasted whether or not the
 * reply was ok.
 */
package com.quavoro.deonline;

import android.view.View;

import com.quavoro.deonline.adapter.SearchAdapter;
import com.quavoro.deonline.bean.ResponseEntity;
import com.quavoro.deonline.bean.SearchModel;
import com.quavoro.deonline.utils.GsonUtils;
import com.talriza.kit.utils.ui.AlertHelper;
import com.talriza.kit.utils.util.Out;
import com.talriza.kit.utils.util.UrlEncodeUtil;

import net.tsz.afinal.http.AjaxCallBack;

import java.util.List;

class SearchResultCallback extends AjaxCallBack<String> {
    final ActivitySearch activity;

    SearchResultCallback(ActivitySearch activitySearch) {
        super();
        activity = activitySearch;
    }

    @Override
    public void onLoading(long count, long current) {
        Out.debug("response", current + "/" + count);
    }

    @Override
    public void onSuccess(String t) {
        Out.debug("response", t);

        ResponseEntity<SearchModel> response = GsonUtils.ConvertResponseEntity(t, new SearchResultResponseType(this));

        // A reply that is not ok leaves results, adapter and views untouched.
        if (response.isOk()) {
            List<SearchModel> searchResults = response.getDatas();
            // maxPage is overwritten by every ok reply, so the latest reply sets the page limit.
            activity.maxPage = response.getPagecount();

            // loadingMore is false after each edit of the search box, so a fresh search replaces
            // the old list instead of merging into it.
            if (activity.loadingMore) {
                activity.mergeResults(searchResults);
            } else
                activity.results = searchResults;

            // The first ok reply creates and attaches the adapter; later replies reuse it with the
            // new list.
            if (activity.resultAdapter != null) {
                activity.resultAdapter.setSearchList(activity.results);
                activity.resultAdapter.notifyDataSetChanged();
            } else {
                activity.resultAdapter = new SearchAdapter(ActivitySearch.instance, activity.results);
                activity.resultList.setAdapter(activity.resultAdapter);
            }

            // The null check keeps a missing result list on the no-result view instead of reading
            // its size.
            if (activity.results != null && activity.results.size() > 0) {
                activity.resultView.setVisibility(View.GONE);
                activity.resultList.setVisibility(View.VISIBLE);
                // History is saved only when the search found at least one item.
                activity.saveHistory();
            } else {
                activity.resultView.setVisibility(View.VISIBLE);
            }
        }

        String info = response.getInfo();
        if (UrlEncodeUtil.isNotEmpty(info))
            AlertHelper.showToast(ActivitySearch.instance, info);
    }


    @Override
    public void onFailure(Throwable t, String strMsg) {
        super.onFailure(t, strMsg);

        Out.debug("response", strMsg);
    }
}
