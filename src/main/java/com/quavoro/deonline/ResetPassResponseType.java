/*
 * Gson TypeToken subclass that fixes ResponseEntity<NewsModel> for the password-reset response;
 * the callback field is not read here.
 */
package com.quavoro.deonline;

import com.quavoro.deonline.bean.NewsModel;
import com.quavoro.deonline.bean.ResponseEntity;
import com.google.gson.reflect.TypeToken;

class ResetPassResponseType extends TypeToken<ResponseEntity<NewsModel>> {

	final ResetPassCallback callback;

	ResetPassResponseType(final ResetPassCallback callback) {
		this.callback = callback;
	}
}
