/*
 * Runnable that ends a refresh of the answer screen. The time is saved before finishLoading, so
 * the stored label time is the moment the refresh ended.
 */
package com.quavoro.deonline;

import com.quavoro.quavoro.pulltorefresh.RefreshTimeUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Saves the current time, formatted as yyyy-MM-dd HH:mm:ss, for the pull-to-refresh label, then
 * calls finishLoading.
 */
class AnswerRefreshTimeRunnable implements Runnable {
    final ActivityAnswer activity;

    AnswerRefreshTimeRunnable(ActivityAnswer activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        SimpleDateFormat formatter = new SimpleDateFormat(
                "yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        // The time is saved through the static ActivityAnswer.instance, not the held activity
        // field. The pattern always yields a 19-character string.
        RefreshTimeUtil.saveRefreshTime(
                ActivityAnswer.instance,
                formatter.format(new Date()));
        activity.finishLoading();
    }
}
