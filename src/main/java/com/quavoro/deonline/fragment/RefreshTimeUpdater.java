/*
 * Runs 2000 ms after a pull-down refresh. It saves the current local time, formatted as
 * year-month-day hours:minutes:seconds, through RefreshTimeUtil, and then calls finishRefresh.
 * Saving must come first because finishRefresh reads that stored time back into the list header.
 */
package com.quavoro.deonline.fragment;

import com.quavoro.quavoro.pulltorefresh.RefreshTimeUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

class RefreshTimeUpdater implements Runnable {

	final MessageFragment fragment;

	RefreshTimeUpdater(MessageFragment messageFragment) {
		super();
		this.fragment = messageFragment;
	}

	@Override
	public void run() {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
		RefreshTimeUtil.saveRefreshTime(this.fragment.context, sdf.format(new Date()));
		this.fragment.finishRefresh();
	}
}
