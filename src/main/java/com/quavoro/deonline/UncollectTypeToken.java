/*
 * Captures ResponseEntity of QuestionModel as a full generic type for Gson parsing in
 * UncollectCallback; the callback field is only stored.
 */
package com.quavoro.deonline;

import com.quavoro.deonline.bean.QuestionModel;
import com.quavoro.deonline.bean.ResponseEntity;
import com.google.gson.reflect.TypeToken;

/**
 * 问答取消收藏TypeToken
 */
class UncollectTypeToken extends TypeToken<ResponseEntity<QuestionModel>> {

	final UncollectCallback callback;

	UncollectTypeToken(UncollectCallback pCallback) {
		callback = pCallback;
	}
}
