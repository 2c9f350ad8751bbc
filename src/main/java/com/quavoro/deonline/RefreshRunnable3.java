package com.quavoro.deonline;

/**
 * Only calls finishLoading on the answer activity.
 */
class RefreshRunnable3 implements Runnable {
    final ActivityAnswer activity;

    RefreshRunnable3(ActivityAnswer activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.finishLoading();
    }
}
