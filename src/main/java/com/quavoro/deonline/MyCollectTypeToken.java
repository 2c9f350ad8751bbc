/*
 * TypeToken subclass that keeps ResponseEntity<UserModel> as a runtime type for parsing collected
 * users.
 */
package com.quavoro.deonline;

import com.quavoro.deonline.bean.ResponseEntity;
import com.quavoro.deonline.bean.UserModel;
import com.google.gson.reflect.TypeToken;

class MyCollectTypeToken  extends
TypeToken<ResponseEntity<UserModel>>{
	
	MyCollectTypeToken(MyCollectCallback callback){
		
	}

}
