/*
 * Reacts to a choice in the expert sort radio group: it resets paging on RelatedFragment, writes
 * the chosen sort into the shared expertParams, reloads the experts and closes the popup. Because
 * isLoadingMore is cleared before loading, UserListCallback treats the reply as a refresh and
 * replaces the list instead of appending to it.
 */
package com.quavoro.deonline.fragment;

import android.widget.RadioGroup;

import com.quavoro.deonline.R;

/**
 * A new sort choice restarts at page 1. expertParams is static, so the choice also carries into
 * later requests.
 */
class ExpertSortListener implements RadioGroup.OnCheckedChangeListener {
    final RelatedFragment owner;

    ExpertSortListener(RelatedFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkId) {
        // currentPage and shownPage both go back to 1, so later load-more requests count on from
        // the new first page.
        owner.currentPage = 1;
        owner.shownPage = 1;
        owner.isLoadingMore = false;
        // An unknown radio id sends an empty sortType.
        String sortType = "";
        switch (checkId) {
            case R.id.rb_complex:
                owner.sortText.setText("综合排序");
                sortType = "综合排序";
                break;
            case R.id.rb_popularity:
                owner.sortText.setText("按人气排序");
                sortType = "按人气排序";
                break;
            case R.id.rb_distance:
                owner.sortText.setText("按离我最近排序");
                sortType = "按离我最近排序";
                break;
            default:
                break;
        }
        // page has to be reset here as well, since expertParams can still hold the page number of
        // an earlier load-more; choosing rb_popularity, for example, sends page 1, sortOrder 降序
        // and sortType 按人气排序.
        RelatedFragment.expertParams.put("page", "1");
        // Every sort is sent as descending.
        RelatedFragment.expertParams.put("sortOrder", "降序");
        RelatedFragment.expertParams.put("sortType", sortType);
        owner.loadExperts(RelatedFragment.expertParams);
        owner.expertSortPopup.dismiss();
    }
}
