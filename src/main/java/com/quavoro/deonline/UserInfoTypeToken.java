/*
 * Captures ResponseEntity of UserModel as a full generic type for Gson parsing in
 * UserInfoCallback; the callback field is only stored.
 */
package com.quavoro.deonline;

import com.quavoro.deonline.bean.ResponseEntity;
import com.quavoro.deonline.bean.UserModel;
import com.google.gson.reflect.TypeToken;

class UserInfoTypeToken extends TypeToken<ResponseEntity<UserModel>> {

	final UserInfoCallback callback;
	
	UserInfoTypeToken(UserInfoCallback pCallback) {
		callback = pCallback;
	}

}
