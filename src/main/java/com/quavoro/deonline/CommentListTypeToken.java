/*
 * Captures ResponseEntity of QuestionCommentModel as a full generic type for Gson parsing in
 * CommentListCallback; the callback field is only stored.
 */
package com.quavoro.deonline;

import com.quavoro.deonline.bean.QuestionCommentModel;
import com.quavoro.deonline.bean.ResponseEntity;
import com.google.gson.reflect.TypeToken;

class CommentListTypeToken extends
		TypeToken<ResponseEntity<QuestionCommentModel>> {

	final CommentListCallback callback;

	CommentListTypeToken(CommentListCallback pCallback) {
		callback = pCallback;
	}

}
