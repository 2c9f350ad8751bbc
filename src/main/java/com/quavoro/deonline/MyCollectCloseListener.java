/*
 * Click handler for the collection screen's close control; it finishes ActivityMyCollect through
 * its static instance.
 */
package com.quavoro.deonline;

import android.view.View;

class MyCollectCloseListener implements View.OnClickListener{
	
	final ActivityMyCollect activity;
	
	MyCollectCloseListener(ActivityMyCollect activityCollect) {
		this.activity = activityCollect;
	}

	@Override
	public void onClick(View v) {
		ActivityMyCollect.instance.finish();
		
	}

}
