/*
 * Captures ResponseEntity of QuestionModel as a full generic type for Gson parsing in
 * QuestionLoadCallback; the callback field is only stored.
 */
package com.quavoro.deonline;

import com.quavoro.deonline.bean.QuestionModel;
import com.quavoro.deonline.bean.ResponseEntity;
import com.google.gson.reflect.TypeToken;

/**
 * 问答TypeToken
 */
class QuestionLoadTypeToken extends TypeToken<ResponseEntity<QuestionModel>> {

	final QuestionLoadCallback callback;

	QuestionLoadTypeToken(QuestionLoadCallback pCallback) {
		callback = pCallback;
	}

}
