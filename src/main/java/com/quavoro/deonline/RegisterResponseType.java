/*
 * Gson type token for a ResponseEntity wrapping NewsModel, used to parse registration replies,
 * holding its callback.
 */
package com.quavoro.deonline;

import com.quavoro.deonline.bean.NewsModel;
import com.quavoro.deonline.bean.ResponseEntity;
import com.google.gson.reflect.TypeToken;

class RegisterResponseType extends TypeToken<ResponseEntity<NewsModel>> {
    final RegisterCallback callback;

    RegisterResponseType(RegisterCallback registerCallback) {
        callback = registerCallback;
    }
}
