package com.quavoro.deonline;

import com.quavoro.quavoro.pulltorefresh.OnPullListener;

/**
 * Both pull callbacks are empty, so a pull does nothing here.
 */
class HisPetsPullListener implements OnPullListener {

	final ActivityHisPets activity;

	HisPetsPullListener(final ActivityHisPets activity) {
		this.activity = activity;
	}

	@Override
	public void onPullStart(int action) {
	}

	@Override
	public void onPullEnd(int action) {
	}

}
