/*
 * Finishes the owning activity when its loading dialog closes, but only if it was built with
 * finishOnDismiss true, as showLoadingTimed(true) does.
 */
package com.quavoro.deonline.base;

import android.content.DialogInterface;

class DismissListener implements DialogInterface.OnDismissListener {
	final BaseActivity activity;
	private final boolean finishOnDismiss;

	DismissListener(BaseActivity baseActivity, boolean finishOnDismiss) {
		activity = baseActivity;
		this.finishOnDismiss = finishOnDismiss;
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		if (finishOnDismiss) {
			activity.currentActivity.finish();
		}
	}
}
