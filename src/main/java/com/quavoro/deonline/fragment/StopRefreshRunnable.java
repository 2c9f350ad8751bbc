/*
 * Ends both pull indicators 2000 ms after a load-more, without saving a new refresh time.
 */
package com.quavoro.deonline.fragment;

class StopRefreshRunnable implements Runnable {
    final MessageFragment fragment;
    StopRefreshRunnable(MessageFragment messageFragment) {
        super();
        this.fragment = messageFragment;
    }
    @Override
    public void run() {
        this.fragment.finishRefresh();
    }
}
