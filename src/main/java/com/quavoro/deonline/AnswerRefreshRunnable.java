/*
 * Holds an ActivityAnswer so that ending its loading can be passed around as a Runnable; unlike
 * AnswerRefreshTimeRunnable, it stores no refresh time.
 */
package com.quavoro.deonline;

/**
 * Only calls finishLoading on the answer activity.
 */
class AnswerRefreshRunnable implements Runnable {
    final ActivityAnswer activity;

    AnswerRefreshRunnable(ActivityAnswer activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.finishLoading();
    }
}
