/*
 * Broadcast receiver that acts only on a tapped JPush notification and forwards its extras to a
 * new BrodoctActivity.
 */
package com.quavoro.deonline;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.jpush.android.api.JPushInterface;

/**
 * JPush 的接收器：用户点开推送通知时，由 BrodoctActivity 打开通知所说的页面。
 */
public class JPushReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		// Any other action falls through, and the broadcast is dropped.
		if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
			// BrodoctActivity reads the push's extras from the Bundle extra "bundle".
			Intent open = new Intent(context, BrodoctActivity.class);
			open.putExtra("bundle", intent.getExtras());
			// The Context given to a receiver is not an Activity, so startActivity needs NEW_TASK
			// here.
			open.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(open);
		}
	}
}
