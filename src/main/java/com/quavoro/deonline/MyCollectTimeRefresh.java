/*
 * Runnable that, like MyCollectRefresh, ends in updateRefreshTime on ActivityMyCollect. This one
 * first records the current time through RefreshTimeUtil, passing ActivityMyCollect.instance as
 * the context.
 */
package com.quavoro.deonline;

import com.quavoro.quavoro.pulltorefresh.RefreshTimeUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

class MyCollectTimeRefresh implements Runnable {
	final ActivityMyCollect activity;

	MyCollectTimeRefresh(ActivityMyCollect activityMyCollect) {
		this.activity = activityMyCollect;
	}

	@Override
	public void run() {
		// Saves the refresh time as local yyyy-MM-dd HH:mm:ss text, then calls updateRefreshTime.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss",
				Locale.getDefault());
		RefreshTimeUtil.saveRefreshTime(ActivityMyCollect.instance,sdf.format(new Date()));
		activity.updateRefreshTime();
	}
}
