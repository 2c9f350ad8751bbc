/*
 * Click handler that opens ActivityAddAnimal in ADD mode for a result with request code 0. The
 * edit action in MyPetsMenuItemListener uses code 1 instead.
 */
package com.quavoro.deonline;

import android.content.Intent;
import android.view.View;

class MyPetsAddListener implements View.OnClickListener {
	
	final ActivityMyPets activity;
	
	MyPetsAddListener(ActivityMyPets activityMyPets) {
		this.activity = activityMyPets;
	}

	@Override
	public void onClick(View v) {
		//加号监听事件
		Intent intent = new Intent(ActivityMyPets.instance,ActivityAddAnimal.class);
		intent.putExtra("TYPE", "ADD");
		activity.startActivityForResult(intent, 0);				
	}
}
