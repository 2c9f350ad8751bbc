/*
 * Records the current time as the last refresh time for the owner's pull-to-refresh, then tells
 * the owner the refresh is complete.
 */
package com.quavoro.deonline.fragment;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import com.quavoro.quavoro.pulltorefresh.RefreshTimeUtil;

class RefreshTimeRunnable implements Runnable {
    final RelatedFragment owner;

    RefreshTimeRunnable(RelatedFragment owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss",
                Locale.getDefault());
        // Formatted as "yyyy-MM-dd HH:mm:ss" in the device's default locale, and saved before
        // onRefreshComplete is called.
        String time = dateFormat.format(new Date());
        RefreshTimeUtil.saveRefreshTime(owner.context, time);
        owner.onRefreshComplete();
    }
}
