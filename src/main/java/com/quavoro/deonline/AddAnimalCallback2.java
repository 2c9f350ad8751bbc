package com.quavoro.deonline;

import com.talriza.kit.utils.util.Out;

/**
 * Reports an upload's outcome to the activity as true or false; the reply body is only logged.
 */
class AddAnimalCallback2 extends net.tsz.afinal.http.a_2<String> {
	final ActivityAddAnimal activity;

	AddAnimalCallback2(ActivityAddAnimal activity) {
		this.activity = activity;
	}

	@Override
	public void a(long count, long current) {
		Out.debug("onLoading", current + "/" + count);
	}

	@Override
	public void a(String t) {
		Out.debug("onSuccess", t == null ? "null" : t);
		activity.onUploadResult(true);
	}

	@Override
	public void a(Throwable t, String strMsg) {
		activity.onUploadResult(false);
	}
}
