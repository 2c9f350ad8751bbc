/*
 * Click handler that closes the product screen by finishing the activity held in
 * ActivityProduct.instance.
 */
package com.quavoro.deonline;

import android.view.View;

class ProductCloseListener implements View.OnClickListener {
	final ActivityProduct activity;

	ProductCloseListener(ActivityProduct activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		ActivityProduct.instance.finish();
	}
}
