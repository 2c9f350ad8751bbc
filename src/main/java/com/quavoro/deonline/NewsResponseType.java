/*
 * Gson type token capturing ResponseEntity<NewsModel>, used by NewsCallback to parse the news
 * reply into a typed model.
 */
package com.quavoro.deonline;

import com.quavoro.deonline.bean.NewsModel;
import com.quavoro.deonline.bean.ResponseEntity;
import com.google.gson.reflect.TypeToken;

class NewsResponseType extends TypeToken<ResponseEntity<NewsModel>> {
    final NewsCallback owner;

    NewsResponseType(NewsCallback owner) {
        this.owner = owner;
    }
}
