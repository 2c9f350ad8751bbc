/*
 * Carries the generic type ResponseEntity<Integer> so that GSON can parse the unread count reply.
 * The stored owner is unused.
 */
package com.quavoro.deonline.fragment;

import com.quavoro.deonline.bean.ResponseEntity;
import com.google.gson.reflect.TypeToken;

/**
 * GSON解析
 */
class UnreadCountTypeToken extends
        TypeToken<ResponseEntity<Integer>> {

	final UnreadCountCallback owner;
	
	UnreadCountTypeToken(UnreadCountCallback unreadCountCallback) {
		super();
		this.owner = unreadCountCallback;
	}


}
