/*
 * Click handler for the order screen's close control; it finishes ActivityMyOrder through its
 * static instance.
 */
package com.quavoro.deonline;

import android.view.View;

class MyOrderCloseListener implements View.OnClickListener {

	final ActivityMyOrder activity;

	MyOrderCloseListener(ActivityMyOrder activityMyOrder) {
		this.activity = activityMyOrder;
	}

	@Override
	public void onClick(View v) {
		ActivityMyOrder.instance.finish();
	}
}
