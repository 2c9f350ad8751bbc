/*
 * Gson type token for ResponseEntity<UserModel>, used by the expert profile callback to parse its
 * reply.
 */
package com.quavoro.deonline;

import com.quavoro.deonline.bean.ResponseEntity;
import com.quavoro.deonline.bean.UserModel;
import com.google.gson.reflect.TypeToken;

class ExpertResponseType extends TypeToken<ResponseEntity<UserModel>> {

    final ExpertCallback callback;

    ExpertResponseType(ExpertCallback callback) {
        super();
        this.callback = callback;
    }

}
