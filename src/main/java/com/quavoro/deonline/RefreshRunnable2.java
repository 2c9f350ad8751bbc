package com.quavoro.deonline;

class RefreshRunnable2 implements Runnable {
    final ActivitySearch activity;

    RefreshRunnable2(ActivitySearch activitySearch) {
        activity = activitySearch;
    }

    @Override
    public void run() {
        // Same follow-up call as RefreshTimeRunnable2, but no refresh time is stored.
        activity.finishLoading();
    }
}
