package com.quavoro.deonline.ui;

class BannerAutoPlayRunnable implements Runnable {

    final BannerPager pager;

    BannerAutoPlayRunnable(BannerPager pag) {
        pager = pag;
    }

    @Override
    public void run() {
        // Posts one advance message per interval until isContinue turns false. An interrupt sends
        // -1 and the loop goes on.
        while (pager.isContinue) {
            try {
                Thread.sleep(pager.playInterval);
                pager.hanlder.sendEmptyMessage(0);
            } catch (InterruptedException e) {
                pager.hanlder.sendEmptyMessage(-1);
                e.printStackTrace();
            }

        }
    }

}
