package com.quavoro.deonline;

import com.quavoro.quavoro.pulltorefresh.RefreshTimeUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Saves the current time, formatted as yyyy-MM-dd HH:mm:ss, for the pull-to-refresh label, then
 * calls finishLoading.
 */
class RefreshTimeRunnable3 implements Runnable {
    final ActivityAnswer activity;

    RefreshTimeRunnable3(ActivityAnswer activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        SimpleDateFormat formatter = new SimpleDateFormat(
                "yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        RefreshTimeUtil.saveRefreshTime(
                ActivityAnswer.instance,
                formatter.format(new Date()));
        activity.finishLoading();
    }
}
