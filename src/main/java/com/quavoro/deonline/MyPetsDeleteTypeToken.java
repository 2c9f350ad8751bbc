/*
 * Type token for parsing the pet-delete reply. It is built with the MyPetsDeleteCallback that uses
 * it and keeps only that reference.
 */
package com.quavoro.deonline;

import com.quavoro.deonline.bean.ResponseEntity;
import com.quavoro.deonline.bean.UserAnimalModel;
import com.google.gson.reflect.TypeToken;

/**
 * Subclassing TypeToken keeps ResponseEntity<UserAnimalModel> readable by Gson at runtime.
 */
class MyPetsDeleteTypeToken extends TypeToken<ResponseEntity<UserAnimalModel>> {
	final MyPetsDeleteCallback parent;

	MyPetsDeleteTypeToken(MyPetsDeleteCallback parent) {
		this.parent = parent;
	}
}
