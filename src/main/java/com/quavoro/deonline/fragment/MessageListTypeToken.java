/*
 * Carries the generic type ResponseEntity<MsgModel> so that GSON can parse the message list reply.
 * The stored owner plays no part in parsing.
 */
package com.quavoro.deonline.fragment;

import com.quavoro.deonline.bean.MsgModel;
import com.quavoro.deonline.bean.ResponseEntity;
import com.google.gson.reflect.TypeToken;

class MessageListTypeToken extends
        TypeToken<ResponseEntity<MsgModel>> {
	
	final MessageListCallback owner;

	MessageListTypeToken(MessageListCallback messageListCallback) {
		super();
		this.owner = messageListCallback;
	}

}
