/*
 * Runnable that saves the current local time as the product screen's last refresh time, then tells
 * the activity its load is complete.
 */
package com.quavoro.deonline;

import com.quavoro.quavoro.pulltorefresh.RefreshTimeUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

class ProductRefreshRunnable implements Runnable {

	final ActivityExpertProduct activity;

	ProductRefreshRunnable(final ActivityExpertProduct activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		// The time is formatted to the second, in 24-hour form and the default locale, and saved
		// before onLoadComplete runs.
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat(
				"yyyy-MM-dd HH:mm:ss", Locale.getDefault());
		String dateStr = simpleDateFormat.format(new Date());
		RefreshTimeUtil.saveRefreshTime(ActivityExpertProduct.instance, dateStr);
		activity.onLoadComplete();
	}
}
