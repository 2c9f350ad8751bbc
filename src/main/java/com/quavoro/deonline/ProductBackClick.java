/*
 * Click handler that closes the product screen by finishing the static
 * ActivityExpertProduct.instance, not the stored activity.
 */
package com.quavoro.deonline;

import android.view.View;

class ProductBackClick implements View.OnClickListener {

	final ActivityExpertProduct activity;

	ProductBackClick(final ActivityExpertProduct activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		ActivityExpertProduct.instance.finish();
	}

}
