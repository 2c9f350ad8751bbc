/*
 * Runnable that records the current local time as yyyy-MM-dd HH:mm:ss through RefreshTimeUtil,
 * then calls ActivityMyPets.updateRefreshTime. MyPetsRefresh makes the same call without saving.
 */
package com.quavoro.deonline;

import com.quavoro.quavoro.pulltorefresh.RefreshTimeUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

class MyPetsTimeRefresh implements Runnable {
	
	final ActivityMyPets activity;
	
	MyPetsTimeRefresh(ActivityMyPets activityMyPets) {
		this.activity = activityMyPets;
	}
	
	@Override
	public void run() {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss",
				Locale.getDefault());
		RefreshTimeUtil.saveRefreshTime(ActivityMyPets.instance,sdf.format(new Date()));
		activity.updateRefreshTime();
	}
}
