/*
 * Gson type token for a ResponseEntity wrapping a UserModel, holding the login callback that
 * created it.
 */
package com.quavoro.deonline;

import com.quavoro.deonline.bean.ResponseEntity;
import com.quavoro.deonline.bean.UserModel;
import com.google.gson.reflect.TypeToken;

class LoginResponseType extends TypeToken<ResponseEntity<UserModel>> {
    final LogInCallback callback;

    LoginResponseType(LogInCallback loginCallback) {
        callback = loginCallback;
    }
}
