/*
 * Click handler for the pets screen's close control; it finishes ActivityMyPets through its static
 * instance.
 */
package com.quavoro.deonline;

import android.view.View;

class MyPetsCloseListener implements View.OnClickListener {
	
	final ActivityMyPets activity;
	
	MyPetsCloseListener(ActivityMyPets activityMyPets) {
		this.activity = activityMyPets;
	}

	@Override
	public void onClick(View v) {
		ActivityMyPets.instance.finish();
	}

}
