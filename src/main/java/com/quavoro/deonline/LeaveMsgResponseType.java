/*
 * Gson type token capturing ResponseEntity<LeaveMsgModel>, built by LeaveMsgCallback so its reply
 * parses into typed message models.
 */
package com.quavoro.deonline;

import com.quavoro.deonline.bean.LeaveMsgModel;
import com.quavoro.deonline.bean.ResponseEntity;
import com.google.gson.reflect.TypeToken;

class LeaveMsgResponseType extends
		TypeToken<ResponseEntity<LeaveMsgModel>> {
    final LeaveMsgCallback owner;

    LeaveMsgResponseType(LeaveMsgCallback owner) {
        this.owner = owner;
    }
}
