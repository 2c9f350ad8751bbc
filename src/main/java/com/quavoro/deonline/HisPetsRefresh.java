/*
 * Runnable that ends the ActivityHisPets loading state through finishLoading when run.
 */
package com.quavoro.deonline;

class HisPetsRefresh implements Runnable {
	final ActivityHisPets activity;
	
	HisPetsRefresh(ActivityHisPets activityHisPets) {
		this.activity = activityHisPets;
	}

	@Override
	public void run() {
		activity.finishLoading();
	}
}
