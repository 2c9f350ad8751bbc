/*
 * Tapping a history row copies that row's text into the search box as the keyword and hides the
 * history panel.
 */
package com.quavoro.deonline;

import android.view.View;
import android.widget.AdapterView;

class SearchItemClickListener implements AdapterView.OnItemClickListener {
    final ActivitySearch activity;

    SearchItemClickListener(ActivitySearch activitySearch) {
        activity = activitySearch;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        // The cast requires the history list's items to be Strings.
        activity.keyword = (String) activity.historyList.getItemAtPosition(position);
        activity.searchInput.setText(activity.keyword);
        activity.historyLayout.setVisibility(View.GONE);
    }

}
