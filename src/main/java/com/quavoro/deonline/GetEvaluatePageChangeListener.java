/*
 * Keeps the four rating tabs in step with the evaluation pager: page 0 is all, 1 high, 2 mid and 3
 * low.
 */
package com.quavoro.deonline;

import android.support.v4.view.ViewPager;

/**
 * Marks the tab of the page that the evaluation pager shows.
 */
class GetEvaluatePageChangeListener implements ViewPager.OnPageChangeListener {

	final ActivityGetEvaluate activity;

	GetEvaluatePageChangeListener(ActivityGetEvaluate activity) {
		this.activity = activity;
	}

	@Override
	public void onPageSelected(int position) {
		// All four tabs are set on every change, so exactly one is selected for positions 0 to 3.
		// For example, selecting page 2 clears tvAll, tvHigh and tvLow.
		activity.tvAll.setSelected(position == 0);
		activity.tvHigh.setSelected(position == 1);
		activity.tvMid.setSelected(position == 2);
		activity.tvLow.setSelected(position == 3);
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}

}
