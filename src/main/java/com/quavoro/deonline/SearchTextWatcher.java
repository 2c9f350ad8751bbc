/*
 * Restarts the search on every edit of the search box. The page counters go back to one, merging
 * is turned off, and the current text is searched while the history and empty-state views are
 * hidden.
 */
package com.quavoro.deonline;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

class SearchTextWatcher implements TextWatcher {
    final ActivitySearch activity;

    SearchTextWatcher(ActivitySearch activitySearch) {
        activity = activitySearch;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        activity.currentPage = 1;
        activity.requestedPage = activity.currentPage;
        // Clearing loadingMore makes SearchResultCallback replace the results rather than merge
        // them.
        activity.loadingMore = false;
        activity.keyword = activity.searchInput.getText().toString();
        activity.searchPage(activity.currentPage, activity.keyword);
        activity.historyLayout.setVisibility(View.GONE);
        activity.noneView.setVisibility(View.GONE);
    }

}
