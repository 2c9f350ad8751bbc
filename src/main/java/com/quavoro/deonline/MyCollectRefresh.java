/*
 * Runnable that calls ActivityMyCollect.updateRefreshTime without saving a new refresh time first.
 */
package com.quavoro.deonline;

class MyCollectRefresh implements Runnable {
	final ActivityMyCollect activity;

	MyCollectRefresh(ActivityMyCollect activityMyCollect) {
		this.activity = activityMyCollect;
	}

	@Override
	public void run() {
		activity.updateRefreshTime();
	}
}
