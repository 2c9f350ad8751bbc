/*
 * Carries the generic type ResponseEntity<UserModel> so that GSON can parse the expert list reply.
 * The stored owner plays no part in parsing.
 */
package com.quavoro.deonline.fragment;

import com.quavoro.deonline.bean.ResponseEntity;
import com.quavoro.deonline.bean.UserModel;
import com.google.gson.reflect.TypeToken;

/**
 * GSON解析数据
 */
class ExpertListTypeToken extends
        TypeToken<ResponseEntity<UserModel>> {
	
	final  ExpertListCallback owner;

	ExpertListTypeToken(ExpertListCallback expertListCallback) {
		super();
		this.owner = expertListCallback;
	}

}
