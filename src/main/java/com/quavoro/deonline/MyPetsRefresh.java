/*
 * Runnable that calls ActivityMyPets.updateRefreshTime without saving a new refresh time.
 */
package com.quavoro.deonline;

// 刷新
class MyPetsRefresh implements Runnable {

	final ActivityMyPets activity;
	
	MyPetsRefresh(ActivityMyPets activityMyPets) {
		this.activity = activityMyPets;
	}
	
	@Override
	public void run() {
		activity.updateRefreshTime();
	}
}
