/*
 * Named TypeToken subclass that gives Gson the ResponseEntity<QuestionModel> type for an unlike
 * reply.
 */
package com.quavoro.deonline;

import com.quavoro.deonline.bean.QuestionModel;
import com.quavoro.deonline.bean.ResponseEntity;
import com.google.gson.reflect.TypeToken;

class AskUnlikeTypeToken extends TypeToken<ResponseEntity<QuestionModel>> {
	final AskUnlikeCallback parent;
	AskUnlikeTypeToken(AskUnlikeCallback parent) {
		this.parent = parent;
	}
}
