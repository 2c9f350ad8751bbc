/*
 * Gson TypeToken subclass that fixes the type ResponseEntity<UserExperienceModel> for parsing the
 * experience list; the stored callback is not read here.
 */
package com.quavoro.deonline;

import com.quavoro.deonline.bean.ResponseEntity;
import com.quavoro.deonline.bean.UserExperienceModel;
import com.google.gson.reflect.TypeToken;

class CertificateListResponseType extends
		TypeToken<ResponseEntity<UserExperienceModel>> {

	final CertificateListCallback callback;

	CertificateListResponseType(final CertificateListCallback callback) {
		this.callback = callback;
	}

}
