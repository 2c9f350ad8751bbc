/*
 * Gson type token for ResponseEntity<QuestionModel>, used by the comment callback to parse its
 * reply.
 */
package com.quavoro.deonline;

import com.quavoro.deonline.bean.QuestionModel;
import com.quavoro.deonline.bean.ResponseEntity;
import com.google.gson.reflect.TypeToken;

class CommentResponseType extends TypeToken<ResponseEntity<QuestionModel>> {

    final CommentCallback callback;

    CommentResponseType(CommentCallback callback) {
        super();
        this.callback = callback;
    }

}
