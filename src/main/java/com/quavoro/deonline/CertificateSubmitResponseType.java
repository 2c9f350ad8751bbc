/*
 * Gson TypeToken subclass that fixes ResponseEntity<UserModel> for the submit response; the stored
 * callback is not read here.
 */
package com.quavoro.deonline;

import com.quavoro.deonline.bean.ResponseEntity;
import com.quavoro.deonline.bean.UserModel;
import com.google.gson.reflect.TypeToken;

class CertificateSubmitResponseType extends TypeToken<ResponseEntity<UserModel>> {

	final CertificateSubmitCallback callback;

	CertificateSubmitResponseType(final CertificateSubmitCallback callback) {
		this.callback = callback;
	}
}
