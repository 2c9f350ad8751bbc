/*
 * Wraps owner.onRefreshComplete in a Runnable, so it can be posted to a handler or view and run
 * later.
 */
package com.quavoro.deonline.fragment;

/**
 * Ends the refresh without saving a refresh time.
 */
class RefreshCompleteRunnable implements Runnable {
    final RelatedFragment owner;

    RefreshCompleteRunnable(RelatedFragment owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.onRefreshComplete();
    }
}
