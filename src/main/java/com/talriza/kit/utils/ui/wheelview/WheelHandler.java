/*
 * Drives one step of a scroller animation per message: it moves the WheelView by the distance
 * covered since the last step and reposts itself until the scroller is done.
 */
package com.talriza.kit.utils.ui.wheelview;

import android.os.Handler;
import android.os.Message;

class WheelHandler extends Handler {
    final WheelView wheelView;

    WheelHandler(WheelView wheelView) {
        this.wheelView = wheelView;
    }

    @Override
    public void handleMessage(Message msg) {

        this.wheelView.scroller.computeScrollOffset();
        int currY = this.wheelView.scroller.getCurrY();
        // The step is the old position minus the new one, e.g. going from 300 to 280 scrolls by
        // 20; scrollStart then tracks the new Y.
        int sub = this.wheelView.scrollStart - currY;
        this.wheelView.scrollStart = currY;
        if (sub != 0) {
            this.wheelView.scrollBy(sub);
        }

        // Within a pixel of the target the scroller is ended.
        if (Math.abs(currY - this.wheelView.scroller.getFinalY()) < 1) {
            this.wheelView.scroller.getFinalY();
            this.wheelView.scroller.forceFinished(true);
        }

        if (!this.wheelView.scroller.isFinished()) {
            // Reposting the same what keeps the loop going until the scroller finishes; what then
            // picks finishScrolling (scrollMessage) or stopScrolling.
            this.wheelView.handler.sendEmptyMessage(msg.what);
        } else if (msg.what == this.wheelView.scrollMessage) {
            this.wheelView.finishScrolling();
        } else {
            this.wheelView.stopScrolling();
        }
    }
}
