/*
 * Captures ResponseEntity<UserModel> as a runtime type for Gson parsing of user lists; the owner
 * field is stored only.
 */
package com.quavoro.deonline.fragment;

import com.quavoro.deonline.bean.ResponseEntity;
import com.quavoro.deonline.bean.UserModel;
import com.google.gson.reflect.TypeToken;

class UserListTypeToken extends TypeToken<ResponseEntity<UserModel>> {
    final UserListCallback owner;
    UserListTypeToken(UserListCallback owner) {
        this.owner = owner;
    }
}
