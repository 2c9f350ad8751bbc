/*
 * Click handler for the product screen's close control; it finishes ActivityMyProduct through its
 * static instance.
 */
package com.quavoro.deonline;

import android.view.View;

class MyProductCloseListener implements View.OnClickListener {
	final ActivityMyProduct activity;
	
	MyProductCloseListener(ActivityMyProduct activityMyProduct) {
		this.activity = activityMyProduct;
	}

	@Override
	public void onClick(View v) {
		ActivityMyProduct.instance.finish();
	}
}
