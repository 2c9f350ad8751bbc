/*
 * Gson TypeToken subclass that fixes ResponseEntity<NewsModel> for the verification-code response;
 * the stored callback is not read here.
 */
package com.quavoro.deonline;

import com.quavoro.deonline.bean.NewsModel;
import com.quavoro.deonline.bean.ResponseEntity;
import com.google.gson.reflect.TypeToken;

class VerifyCodeResponseType extends TypeToken<ResponseEntity<NewsModel>> {
	final VerifyCodeCallback callback;

	VerifyCodeResponseType(final VerifyCodeCallback callback) {
		this.callback = callback;
	}
}
