/*
 * Gson type token for ResponseEntity<UserModel>, used by the certificate upload callback to parse
 * its reply.
 */
package com.quavoro.deonline;

import com.quavoro.deonline.bean.ResponseEntity;
import com.quavoro.deonline.bean.UserModel;
import com.google.gson.reflect.TypeToken;

class CertificateUserResponseType extends TypeToken<ResponseEntity<UserModel>> {

    final CertificateUploadCallback callback;

    CertificateUserResponseType(CertificateUploadCallback callback) {
        super();
        this.callback = callback;
    }

}
