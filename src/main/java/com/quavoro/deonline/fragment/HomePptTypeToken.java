/*
 * Carries the generic type ResponseEntity<HomePptModel> so that GSON can parse the banner slide
 * reply. The stored owner plays no part in parsing.
 */
package com.quavoro.deonline.fragment;

import com.quavoro.deonline.bean.HomePptModel;
import com.quavoro.deonline.bean.ResponseEntity;
import com.google.gson.reflect.TypeToken;

/**
 * GSON解析数据
 */
class HomePptTypeToken extends
        TypeToken<ResponseEntity<HomePptModel>> {
	
	final HomePptCallback owner;

	HomePptTypeToken(HomePptCallback homePptCallback) {
		super();
		this.owner = homePptCallback;
	}

}
