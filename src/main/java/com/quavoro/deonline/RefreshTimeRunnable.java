/*
 * Saves the current time through RefreshTimeUtil, formatted as yyyy-MM-dd HH:mm:ss in the default
 * locale. It then has ActivityMyProduct update its shown refresh time.
 */
package com.quavoro.deonline;

import com.quavoro.quavoro.pulltorefresh.RefreshTimeUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

class RefreshTimeRunnable implements Runnable {
	
	final ActivityMyProduct activity;
	
	RefreshTimeRunnable(ActivityMyProduct pActivity) {
		activity = pActivity;
	}

	@Override
	public void run() {
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss",
				Locale.getDefault());
		RefreshTimeUtil.saveRefreshTime(ActivityMyProduct.instance, format.format(new Date()));
		activity.updateRefreshTime();
	}

}
