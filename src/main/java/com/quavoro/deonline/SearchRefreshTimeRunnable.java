/*
 * Runnable for the search screen. It stores the current time as the pull-to-refresh time, then
 * ends loading; SearchRefreshRunnable is the counterpart that skips the time.
 */
package com.quavoro.deonline;

import com.quavoro.quavoro.pulltorefresh.RefreshTimeUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

class SearchRefreshTimeRunnable implements Runnable {
    final ActivitySearch activity;

    SearchRefreshTimeRunnable(ActivitySearch activitySearch) {
        activity = activitySearch;
    }

    @Override
    public void run() {
        // Records the refresh moment as local time in a fixed yyyy-MM-dd HH:mm:ss pattern, then
        // makes the follow-up call.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        // The time is saved through the static ActivitySearch.instance, not the held field. The
        // string is 19 characters, in the same format the answer screen uses.
        RefreshTimeUtil.saveRefreshTime(ActivitySearch.instance, dateFormat.format(new Date()));
        activity.finishLoading();
    }
}
