package com.quavoro.deonline;

import com.quavoro.quavoro.pulltorefresh.OnPullListener;

// 刷新
class MyPetsPullListener implements OnPullListener {

	final ActivityMyPets activity;
	
	MyPetsPullListener(ActivityMyPets activityMyPets) {
		this.activity = activityMyPets;
	}

	/**
	 * Both hooks do nothing, so pulling triggers no action from this listener.
	 */
	@Override
	public void onPullStart(int position) {
	}

	@Override
	public void onPullEnd(int position) {

	}

}
