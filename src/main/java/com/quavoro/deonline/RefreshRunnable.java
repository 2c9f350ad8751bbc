/*
 * When run, asks ActivityMyProduct to update its refresh time display, without saving a new time
 * first.
 */
package com.quavoro.deonline;

/**
 * 更新刷新时间的任务
 */
class RefreshRunnable implements Runnable {

	final ActivityMyProduct activity;

	RefreshRunnable(ActivityMyProduct pActivity) {
		activity = pActivity;
	}

	@Override
	public void run() {
		activity.updateRefreshTime();
	}
}
