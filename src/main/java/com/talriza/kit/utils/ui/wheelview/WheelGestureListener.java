/*
 * Turns touch gestures into WheelView scrolling: a drag moves the wheel at once, a fling starts
 * the view's scroller and message loop, and a press during scrolling stops both. It reads and
 * writes the view's package fields directly, so scrollStart must stay in step with the scroller.
 */
package com.talriza.kit.utils.ui.wheelview;

import android.view.GestureDetector;
import android.view.MotionEvent;

class WheelGestureListener extends GestureDetector.SimpleOnGestureListener {

    WheelGestureListener(WheelView wheelView) {
        this.wheelView = wheelView;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        boolean ret = false;
        // Only a press that interrupts scrolling is consumed; any other press returns false.
        if (this.wheelView.scrolling) {
            this.wheelView.scroller.forceFinished(true);
            this.wheelView.cancelMessages();
            ret = true;
        }
        return ret;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {

        this.wheelView.scrollStart = this.wheelView.currentItem * this.wheelView.getItemHeight() + this.wheelView.scrollOffset;
        int maxValue = this.wheelView.cyclic ? Integer.MAX_VALUE : this.wheelView.adapter.getItemsCount() * this.wheelView.getItemHeight();

        int minValue = this.wheelView.cyclic ? -maxValue : 0;
        // Velocity is negated and halved, e.g. 1000 becomes -500; cyclic wheels get an almost
        // unbounded range.
        this.wheelView.scroller.fling(0, this.wheelView.scrollStart, 0, (int) -velocityY / 2, 0, 0, minValue, maxValue);
        this.wheelView.setNextMessage(this.wheelView.scrollMessage);
        return true;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {

        this.wheelView.startScrolling();
        this.wheelView.scrollBy((int) -distanceY);
        return true;
    }

    final WheelView wheelView;
}
