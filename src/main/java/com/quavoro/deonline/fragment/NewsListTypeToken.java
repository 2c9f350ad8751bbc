/*
 * Captures ResponseEntity<NewsModel> as a runtime type for Gson; the owner reference is stored but
 * not read here.
 */
package com.quavoro.deonline.fragment;

import com.quavoro.deonline.bean.NewsModel;
import com.quavoro.deonline.bean.ResponseEntity;
import com.google.gson.reflect.TypeToken;

class NewsListTypeToken extends TypeToken<ResponseEntity<NewsModel>> {
    final NewsListCallback owner;
    NewsListTypeToken(NewsListCallback owner) {
        this.owner = owner;
    }
}
