/*
 * TypeToken subclass that keeps ResponseEntity<UserAnimalModel> as a runtime type for parsing the
 * user's pets.
 */
package com.quavoro.deonline;

import com.quavoro.deonline.bean.ResponseEntity;
import com.quavoro.deonline.bean.UserAnimalModel;
import com.google.gson.reflect.TypeToken;

class MyPetsLoadTypeToken extends
		TypeToken<ResponseEntity<UserAnimalModel>> {
		
	MyPetsLoadTypeToken(MyPetsLoadCallback callback) {
		
	}
}
