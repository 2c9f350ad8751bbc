/*
 * Click handler that closes the add-animal screen by finishing the static
 * ActivityAddAnimal.instance, not the activity held in its field.
 */
package com.quavoro.deonline;

import android.view.View;
import android.view.View.OnClickListener;

class AddAnimalCloseListener implements OnClickListener {
	final ActivityAddAnimal animalActivity;

	AddAnimalCloseListener(ActivityAddAnimal activityaddanimal) {
		this.animalActivity = activityaddanimal;
	}

	@Override
	public void onClick(View v) {
		ActivityAddAnimal.instance.finish();
	}
}
