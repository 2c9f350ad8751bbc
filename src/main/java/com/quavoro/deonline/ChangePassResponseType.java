/*
 * Gson type token for ResponseEntity<NewsModel>, used by the change-password callback to parse its
 * reply.
 */
package com.quavoro.deonline;

import com.quavoro.deonline.bean.NewsModel;
import com.quavoro.deonline.bean.ResponseEntity;
import com.google.gson.reflect.TypeToken;

class ChangePassResponseType extends TypeToken<ResponseEntity<NewsModel>> {

    final ChangePassCallback callback;

    ChangePassResponseType(ChangePassCallback callback) {
        super();
        this.callback = callback;
    }

}
