/*
 * Click handler that closes the password-reset screen by finishing the static
 * ActivityForgetPass.instance, not the stored activity.
 */
package com.quavoro.deonline;

import android.view.View;

class ForgetPassBackClick implements View.OnClickListener {

	final ActivityForgetPass activity;

	ForgetPassBackClick(final ActivityForgetPass activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		ActivityForgetPass.instance.finish();
	}
}
