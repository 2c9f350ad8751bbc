/*
 * Gson type token capturing ResponseEntity<QuestionModel>, used by AnswerListCallback to parse
 * each page of the question list.
 */
package com.quavoro.deonline;

import com.quavoro.deonline.bean.QuestionModel;
import com.quavoro.deonline.bean.ResponseEntity;
import com.google.gson.reflect.TypeToken;

class QuestionResponseType extends
		TypeToken<ResponseEntity<QuestionModel>> {
    final AnswerListCallback owner;

    QuestionResponseType(AnswerListCallback owner) {
        this.owner = owner;
    }
}
