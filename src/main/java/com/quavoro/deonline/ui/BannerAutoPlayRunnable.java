package com.quavoro.deonline.ui;

class BannerAutoPlayRunnable implements Runnable {

    final BannerPager pager;

    BannerAutoPlayRunnable(BannerPager pager) {
        this.pager = pager;
    }

    @Override
    public void run() {
        // Posts one advance message per interval until isContinue turns false. An interrupt sends
        // PLAYFAIL and the loop goes on.
        while (pager.isContinue) {
            try {
                Thread.sleep(pager.playInterval);
                pager.handler.sendEmptyMessage(BannerPager.PLAY);
            } catch (InterruptedException e) {
                pager.handler.sendEmptyMessage(BannerPager.PLAYFAIL);
                e.printStackTrace();
            }

        }
    }

}
