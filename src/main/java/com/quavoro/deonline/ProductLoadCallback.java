/*
 * Turns the outcome of an AjaxCallBack string request into a booking result on the product screen.
 * Success calls showBookingResult(true) and any failure calls showBookingResult(false); progress
 * is only logged.
 */
package com.quavoro.deonline;

import com.talriza.kit.utils.util.Out;

class ProductLoadCallback extends net.tsz.afinal.http.AjaxCallBack<String> {
	final ActivityProduct activity;

	ProductLoadCallback(ActivityProduct activity) {
		this.activity = activity;
	}

	@Override
	public void onLoading(long count, long current) {
		Out.debug("onLoading", current + "/" + count);
	}

	@Override
	public void onSuccess(String t) {
		Out.debug("onSuccess", t == null ? "null" : t);
		activity.showBookingResult(true);
	}

	@Override
	public void onFailure(Throwable t, String strMsg) {
		activity.showBookingResult(false);
	}
}
