/*
 * Callback for the add-animal upload. Progress is logged as current/count, and the upload's
 * outcome goes to showLoadingTimed.
 */
package com.quavoro.deonline;

import com.talriza.kit.utils.util.Out;

/**
 * Reports an upload's outcome to the activity as true or false; the reply body is only logged.
 */
class UpdateAnimalCallback extends net.tsz.afinal.http.AjaxCallBack<String> {
	final ActivityAddAnimal activity;

	UpdateAnimalCallback(ActivityAddAnimal activity) {
		this.activity = activity;
	}

	@Override
	public void onLoading(long count, long current) {
		Out.debug("onLoading", current + "/" + count);
	}

	@Override
	public void onSuccess(String t) {
		Out.debug("onSuccess", t == null ? "null" : t);
		// The body is not parsed, so any reply that reaches onSuccess counts as success.
		activity.showLoadingTimed(true);
	}

	@Override
	public void onFailure(Throwable t, String strMsg) {
		// The error and strMsg are dropped. Unlike the other callbacks here, the base onFailure is
		// not called.
		activity.showLoadingTimed(false);
	}
}
