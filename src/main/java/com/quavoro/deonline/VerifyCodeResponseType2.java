package com.quavoro.deonline;

import com.quavoro.deonline.bean.NewsModel;
import com.quavoro.deonline.bean.ResponseEntity;
import com.google.gson.reflect.TypeToken;

/**
 * This subclass keeps ResponseEntity<NewsModel> for Gson, which type erasure would otherwise lose.
 */
class VerifyCodeResponseType2 extends TypeToken<ResponseEntity<NewsModel>> {
    final VerifyCodeCallback2 activity;

    VerifyCodeResponseType2(VerifyCodeCallback2 verifyCodeCallback2) {
        activity = verifyCodeCallback2;
    }
}
