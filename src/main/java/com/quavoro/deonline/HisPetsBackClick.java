/*
 * Click handler that closes the pets screen by finishing the static ActivityHisPets.instance.
 */
package com.quavoro.deonline;

import android.view.View;

class HisPetsBackClick implements View.OnClickListener {

	final ActivityHisPets activity;

	HisPetsBackClick(final ActivityHisPets activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		ActivityHisPets.instance.finish();
	}

}
