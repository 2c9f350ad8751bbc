/*
 * Gson TypeToken that keeps the generic type ResponseEntity<UserModel>, which erasure would drop
 * from a plain Class.
 */
package com.quavoro.deonline;

import com.quavoro.deonline.bean.ResponseEntity;
import com.quavoro.deonline.bean.UserModel;
import com.google.gson.reflect.TypeToken;

class UserResponseType extends TypeToken<ResponseEntity<UserModel>>
{
	final LocationUploadCallback parent;
	UserResponseType(LocationUploadCallback parent)
	{
		this.parent=parent;
	}

}
