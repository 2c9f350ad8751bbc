package com.quavoro.deonline;

import com.talriza.kit.utils.util.Out;

/**
 * Reports an order request's outcome to the activity as true or false; the body is only logged.
 */
class ProductLoadCallback extends net.tsz.afinal.http.a_2<String> {
	final ActivityProduct activity;

	ProductLoadCallback(ActivityProduct activity) {
		this.activity = activity;
	}

	@Override
	public void a(long count, long current) {
		Out.debug("onLoading", current + "/" + count);
	}

	@Override
	public void a(String t) {
		Out.debug("onSuccess", t == null ? "null" : t);
		activity.onOrderResult(true);
	}

	@Override
	public void a(Throwable t, String strMsg) {
		activity.onOrderResult(false);
	}
}
