/*
 * OnSwipeListener for ActivityMyPets whose swipe start and end callbacks both do nothing, so row
 * swipes trigger no extra work here.
 */
package com.quavoro.deonline;

import com.quavoro.quavoro.pulltorefresh.OnSwipeListener;

// 刷新
class MyPetsPullListener implements OnSwipeListener {

	final ActivityMyPets activity;
	
	MyPetsPullListener(ActivityMyPets activityMyPets) {
		this.activity = activityMyPets;
	}

	@Override
	public void onSwipeStart(int position) {
	}

	@Override
	public void onSwipeEnd(int position) {

	}

}
