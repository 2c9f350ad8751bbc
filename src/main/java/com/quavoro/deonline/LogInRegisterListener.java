/*
 * Click handler that opens ActivityRegister on top of the login screen. The login screen is not
 * finished, so leaving registration returns to it.
 */
package com.quavoro.deonline;

import android.content.Intent;
import android.view.View;

/**
 * 注册功能点击事件
 * 
 */
class LogInRegisterListener implements View.OnClickListener {
	
	final ActivityLogIn activity;
	
	LogInRegisterListener(ActivityLogIn activityLogIn) {
		this.activity = activityLogIn;
	}

	@Override
	public void onClick(View v) {
		Intent intentRegister = new Intent(ActivityLogIn.instance, ActivityRegister.class);
		activity.startActivity(intentRegister);
	}
}
