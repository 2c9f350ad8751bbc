/*
 * A Gson TypeToken subclass that captures the generic type ResponseEntity<UserModel>.
 * UserInfoResponseCallback uses it to parse the user reply.
 */
package com.quavoro.deonline.fragment;

import com.quavoro.deonline.bean.ResponseEntity;
import com.quavoro.deonline.bean.UserModel;
import com.google.gson.reflect.TypeToken;

class UserInfoResponseType extends TypeToken<ResponseEntity<UserModel>>
{
	UserInfoResponseCallback owner;
	UserInfoResponseType(UserInfoResponseCallback owner){
		this.owner = owner;
	}
}
