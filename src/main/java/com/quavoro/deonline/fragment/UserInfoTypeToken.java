/*
 * Captures ResponseEntity<UserModel> as a runtime type for Gson parsing of a user response; the
 * stored owner is not read here.
 */
package com.quavoro.deonline.fragment;

import com.quavoro.deonline.bean.ResponseEntity;
import com.quavoro.deonline.bean.UserModel;
import com.google.gson.reflect.TypeToken;

class UserInfoTypeToken extends TypeToken<ResponseEntity<UserModel>> {
    final CollectExpertCallback owner;
    UserInfoTypeToken(CollectExpertCallback owner) {
        this.owner = owner;
    }
}
