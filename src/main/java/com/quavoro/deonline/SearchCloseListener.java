/*
 * Click listener that closes the search screen through the static ActivitySearch.instance, which
 * must be set before the click.
 */
package com.quavoro.deonline;

import android.view.View;

class SearchCloseListener implements View.OnClickListener {
    final ActivitySearch activity;

    SearchCloseListener(ActivitySearch activitySearch) {
        activity = activitySearch;
    }

    @Override
    public void onClick(View v) {
        ActivitySearch.instance.finish();
    }
}
