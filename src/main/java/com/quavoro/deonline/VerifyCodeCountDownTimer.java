/*
 * Drives the verification code button during its cooldown. Each tick shows the remaining whole
 * seconds in the pressed style. When time runs out, the default label, centred text, colour and
 * background return and the button is enabled again.
 */
package com.quavoro.deonline;

import android.os.CountDownTimer;
import android.view.Gravity;

class VerifyCodeCountDownTimer extends CountDownTimer {
    final ActivityRegister activity;

    public VerifyCodeCountDownTimer(ActivityRegister activityRegister, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        activity = activityRegister;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        activity.btnGetCode.setBackgroundResource(R.drawable.btn_verifycode_press);
        // Integer division drops the fraction, so 59,999 ms remaining shows as 59s.
        activity.btnGetCode.setText(String.valueOf(millisUntilFinished / 1000) + "s");
        activity.btnGetCode.setTextColor(activity.getResources().getColor(R.color.base));
    }

    @Override
    public void onFinish() {
        activity.btnGetCode.setText("短信验证码");
        activity.btnGetCode.setGravity(Gravity.CENTER);
        // Only onFinish enables the button; any disabling before the countdown lasts until then.
        activity.btnGetCode.setEnabled(true);
        activity.btnGetCode.setTextColor(activity.getResources().getColor(R.color.white));
        activity.btnGetCode.setBackgroundResource(R.drawable.btn_verifycode_default);
    }
}
