/*
 * Swipe listener for the pets screen whose start and end callbacks are both empty, so a swipe
 * starts no loading here.
 */
package com.quavoro.deonline;

import com.quavoro.quavoro.pulltorefresh.OnSwipeListener;

class HisPetsPullListener implements OnSwipeListener {

	final ActivityHisPets activity;

	HisPetsPullListener(final ActivityHisPets activity) {
		this.activity = activity;
	}

	@Override
	public void onSwipeStart(int action) {
	}

	@Override
	public void onSwipeEnd(int action) {
	}

}
