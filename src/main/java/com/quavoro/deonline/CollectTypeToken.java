/*
 * Captures ResponseEntity of QuestionModel as a full generic type for Gson parsing in
 * CollectCallback; the callback field is only stored.
 */
package com.quavoro.deonline;

import com.quavoro.deonline.bean.QuestionModel;
import com.quavoro.deonline.bean.ResponseEntity;
import com.google.gson.reflect.TypeToken;

/**
 * 问答收藏TypeToken
 */
class CollectTypeToken extends TypeToken<ResponseEntity<QuestionModel>> {

	final CollectCallback callback;

	CollectTypeToken(CollectCallback pCallback) {
		callback = pCallback;
	}
	
}
