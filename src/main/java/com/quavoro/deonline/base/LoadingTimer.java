/*
 * Counts down once, and when it finishes hides the activity's shared loading dialog through
 * showLoading(false). Ticks do nothing, so only the total duration matters.
 */
package com.quavoro.deonline.base;

import android.os.CountDownTimer;

class LoadingTimer extends CountDownTimer {
	final BaseActivity activity;

	public LoadingTimer(BaseActivity baseActivity, long millisInFuture,
			long countDownInterval) {
		super(millisInFuture, countDownInterval);
		activity = baseActivity;
	}

	@Override
	public void onFinish() {
		activity.showLoading(false);

	}

	@Override
	public void onTick(long millisUntilFinished) {

	}
}
