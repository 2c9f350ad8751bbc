package com.quavoro.deonline.fragment;

class StopRefreshRunnable implements Runnable {
    final MessageFragment outer;
    StopRefreshRunnable(MessageFragment messageFragment) {
        super();
        this.outer = messageFragment;
    }
    @Override
    public void run() {
        this.outer.finishRefresh();
    }
}
