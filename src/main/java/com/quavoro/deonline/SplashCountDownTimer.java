/*
 * Splash countdown that does nothing on each tick. When time runs out it posts message 1 to
 * ActivitySplash's static handler, which opens the main screen.
 */
package com.quavoro.deonline;

import android.os.CountDownTimer;
import android.os.Message;

class SplashCountDownTimer extends CountDownTimer {
    final ActivitySplash activity;

    public SplashCountDownTimer(ActivitySplash activitySplash, long millisInFuture,
                                long countDownInterval) {
        super(millisInFuture, countDownInterval);
        activity = activitySplash;
    }

    @Override
    public void onTick(long millisUntilFinished) {
    }

    @Override
    public void onFinish() {
        Message message = new Message();
        message.what = 1;
        // The static handler must exist by the time the countdown ends.
        ActivitySplash.handler.sendMessage(message);

    }
}
