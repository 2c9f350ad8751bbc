/*
 * Click handler that finishes ActivityMsgSystem through its static instance field when tapped.
 */
package com.quavoro.deonline;

import android.view.View;

class MsgSystemCloseListener implements View.OnClickListener {

	final ActivityMsgSystem activity;
	
	MsgSystemCloseListener(ActivityMsgSystem activityMsgSystem) {
		this.activity = activityMsgSystem;
	}

	@Override
	public void onClick(View v) {
		ActivityMsgSystem.instance.finish();
	}
}
