/*
 * A Gson TypeToken subclass that captures the generic type ResponseEntity<NewsModel>.
 * NewsTickerCallback passes it to GsonUtils to parse the news reply.
 */
package com.quavoro.deonline.fragment;

import com.quavoro.deonline.bean.NewsModel;
import com.quavoro.deonline.bean.ResponseEntity;
import com.google.gson.reflect.TypeToken;

class NewsResponseType extends TypeToken<ResponseEntity<NewsModel>> {
	NewsTickerCallback owner;
	NewsResponseType(NewsTickerCallback owner2) {
		this.owner = owner2;
	}
}
