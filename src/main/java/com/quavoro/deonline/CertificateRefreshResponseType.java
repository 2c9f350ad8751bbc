/*
 * Gson TypeToken subclass that fixes ResponseEntity<UserModel> for parsing this response; the
 * stored callback is kept but not read here.
 */
package com.quavoro.deonline;

import com.quavoro.deonline.bean.ResponseEntity;
import com.quavoro.deonline.bean.UserModel;
import com.google.gson.reflect.TypeToken;

class CertificateRefreshResponseType extends TypeToken<ResponseEntity<UserModel>> {

	final CertificateRefreshCallback callback;

	CertificateRefreshResponseType(final CertificateRefreshCallback callback) {
		this.callback = callback;
	}

}
