package com.quavoro.deonline.ui;

import android.os.Handler;
import android.os.Message;

import com.talriza.kit.utils.util.Out;

class BannerPagerHandler extends Handler {

    final BannerPager pager;

    /**
     * Built with no Looper, so messages are handled on the creating thread, which must have one.
     */
    BannerPagerHandler(BannerPager pager) {
        this.pager = pager;
    }

    @Override
    public void handleMessage(Message msg) {
        // PLAY moves the banner on one step. Any other value, including the PLAYFAIL sent after an
        // interrupt, is ignored.
        switch (msg.what) {
            case BannerPager.PLAY:

                if (pager.islog) {
                    Out.debug("PLAY: " + pager.nowPage);
                }
                pager.setCurrentItem();
                break;

            default:
                break;
        }
    }

}
