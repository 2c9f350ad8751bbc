/*
 * Runnable that ends the search screen's loading by calling finishLoading on the ActivitySearch it
 * was given.
 */
package com.quavoro.deonline;

class SearchRefreshRunnable implements Runnable {
    final ActivitySearch activity;

    SearchRefreshRunnable(ActivitySearch activitySearch) {
        activity = activitySearch;
    }

    @Override
    public void run() {
        // Same follow-up call as SearchRefreshTimeRunnable, but no refresh time is stored.
        activity.finishLoading();
    }
}
