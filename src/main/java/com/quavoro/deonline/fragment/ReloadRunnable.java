package com.quavoro.deonline.fragment;

/**
 * Ends the refresh without saving a refresh time.
 */
class ReloadRunnable implements Runnable {
    final RelatedFragment owner;

    ReloadRunnable(RelatedFragment owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.onRefreshComplete();
    }
}
