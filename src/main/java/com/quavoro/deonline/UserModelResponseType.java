/*
 * Gson TypeToken subclass that fixes ResponseEntity<UserModel> and is tied to
 * ExpertCertificateUploadCallback; the stored callback is not read here.
 */
package com.quavoro.deonline;

import com.quavoro.deonline.bean.ResponseEntity;
import com.quavoro.deonline.bean.UserModel;
import com.google.gson.reflect.TypeToken;

class UserModelResponseType extends TypeToken<ResponseEntity<UserModel>> {

	final ExpertCertificateUploadCallback callback;

	UserModelResponseType(final ExpertCertificateUploadCallback callback) {
		this.callback = callback;
	}
}
