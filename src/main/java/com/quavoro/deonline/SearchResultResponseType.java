/*
 * Gson type token for a ResponseEntity wrapping SearchModel, which lets GsonUtils parse search
 * replies, holding its callback.
 */
package com.quavoro.deonline;

import com.quavoro.deonline.bean.ResponseEntity;
import com.quavoro.deonline.bean.SearchModel;
import com.google.gson.reflect.TypeToken;

class SearchResultResponseType extends TypeToken<ResponseEntity<SearchModel>> {
    final SearchResultCallback callback;

    SearchResultResponseType(SearchResultCallback searchResultCallback) {
        callback = searchResultCallback;
    }
}
