/*
 * TypeToken subclass that keeps ResponseEntity<UserModel> as a runtime type for parsing the login
 * reply.
 */
package com.quavoro.deonline;

import com.quavoro.deonline.bean.ResponseEntity;
import com.quavoro.deonline.bean.UserModel;
import com.google.gson.reflect.TypeToken;

class LogInTypeToken extends
		TypeToken<ResponseEntity<UserModel>> {
	
	LogInTypeToken(LogInCallback callback) {}
	
}
