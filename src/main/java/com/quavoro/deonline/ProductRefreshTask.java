/*
 * Runnable that only calls onLoadComplete on the product activity, without saving a refresh time.
 */
package com.quavoro.deonline;

class ProductRefreshTask implements Runnable {

	final ActivityExpertProduct activity;

	ProductRefreshTask(final ActivityExpertProduct activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.onLoadComplete();
	}
}
