/*
 * Click handler for the login screen's close control; it finishes the screen through
 * ActivityLogIn.instance.
 */
package com.quavoro.deonline;

import android.view.View;

/**
 * 点击事件
 */
class LogInCloseListener implements View.OnClickListener {
	
	final ActivityLogIn activity;
	
	LogInCloseListener(ActivityLogIn activityLogIn) {
		this.activity = activityLogIn;
	}

	@Override
	public void onClick(View v) {
		ActivityLogIn.instance.finish();
	}
}
