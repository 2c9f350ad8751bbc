/*
 * Named TypeToken subclass that gives Gson the ResponseEntity<QuestionModel> type for a like
 * reply.
 */
package com.quavoro.deonline;

import com.quavoro.deonline.bean.QuestionModel;
import com.quavoro.deonline.bean.ResponseEntity;
import com.google.gson.reflect.TypeToken;

class AskLikeTypeToken extends TypeToken<ResponseEntity<QuestionModel>> {
	final AskLikeCallback parent;
	AskLikeTypeToken(AskLikeCallback parent) {
		this.parent = parent;
	}
}
