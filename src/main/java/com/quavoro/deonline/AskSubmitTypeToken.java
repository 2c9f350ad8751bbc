/*
 * Captures ResponseEntity of QuestionModel as a full generic type for Gson parsing in
 * AskSubmitCallback; the callback field is only stored.
 */
package com.quavoro.deonline;

import com.quavoro.deonline.bean.QuestionModel;
import com.quavoro.deonline.bean.ResponseEntity;
import com.google.gson.reflect.TypeToken;

/**
 * 问答发送内容TypeToken
 */
class AskSubmitTypeToken extends TypeToken<ResponseEntity<QuestionModel>> {

	final AskSubmitCallback callback;

	AskSubmitTypeToken(AskSubmitCallback pCallback) {
		callback = pCallback;
	}

}
