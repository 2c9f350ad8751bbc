/*
 * Countdown that drives the verification-code button. Each tick shows the remaining whole seconds
 * in the pressed style; the finish restores the default label, background, white text, centring
 * and the enabled state.
 */
package com.quavoro.deonline;

import android.os.CountDownTimer;
import android.view.Gravity;

class VerifyCountDownTimer extends CountDownTimer {

	final ActivityForgetPass activity;

	public VerifyCountDownTimer(ActivityForgetPass activity,
			long millisInFuture, long countDownInterval) {
		super(millisInFuture, countDownInterval);
		this.activity = activity;
	}

	@Override
	public void onFinish() {
		// Only onFinish sets the enabled state; onTick never changes it.
		activity.getCodeButton.setText("短信验证码");
		activity.getCodeButton.setGravity(Gravity.CENTER);
		activity.getCodeButton.setEnabled(true);
		activity.getCodeButton.setTextColor(activity.getResources().getColor(
				R.color.white));
		activity.getCodeButton
				.setBackgroundResource(R.drawable.btn_verifycode_default);
	}

	@Override
	public void onTick(long millisUntilFinished) {
		activity.getCodeButton
				.setBackgroundResource(R.drawable.btn_verifycode_press);
		// Integer division truncates, so 4999 ms remaining shows "4s" and 999 ms shows "0s".
		activity.getCodeButton.setText(String.valueOf(millisUntilFinished / 1000) + "s");
		activity.getCodeButton.setTextColor(activity.getResources().getColor(
				R.color.base));
	}

}
