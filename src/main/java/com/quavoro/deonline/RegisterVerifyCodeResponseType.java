/*
 * Type token for the verify code reply. RegisterVerifyCodeCallback builds it with itself as the
 * only reference it keeps.
 */
package com.quavoro.deonline;

import com.quavoro.deonline.bean.NewsModel;
import com.quavoro.deonline.bean.ResponseEntity;
import com.google.gson.reflect.TypeToken;

/**
 * This subclass keeps ResponseEntity<NewsModel> for Gson, which type erasure would otherwise lose.
 */
class RegisterVerifyCodeResponseType extends TypeToken<ResponseEntity<NewsModel>> {
    final RegisterVerifyCodeCallback callback;

    RegisterVerifyCodeResponseType(RegisterVerifyCodeCallback callback) {
        this.callback = callback;
    }
}
