/*
 * Handles the broadcasts BaseActivity registers for. An action equal to the activity's className,
 * or GOHOME for any activity whose name lacks MainActivity, unregisters the receiver and finishes
 * the activity. Every action, those two included, is then passed to handleAction.
 */
package com.quavoro.deonline.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.talriza.kit.utils.util.Out;

class CloseReceiver extends BroadcastReceiver {
	final BaseActivity activity;

	CloseReceiver(BaseActivity baseActivity) {
		super();
		activity = baseActivity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		Out.warn("接收广播:" + action);
		if (action.equals(activity.className)) {
			activity.currentActivity.unregisterReceiver(activity.closeReceiver);
			activity.currentActivity.finish();
		} else if (action.equals("GOHOME")
				&& !activity.className.contains("MainActivity")) {
			activity.currentActivity.unregisterReceiver(activity.closeReceiver);
			activity.currentActivity.finish();
		}
		activity.handleAction(context, intent);
	}
}
