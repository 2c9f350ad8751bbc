/*
 * Named TypeToken subclass that gives Gson the ResponseEntity<ProductModel> type for parsing an
 * unlike reply.
 */
package com.quavoro.deonline;

import com.quavoro.deonline.bean.ProductModel;
import com.quavoro.deonline.bean.ResponseEntity;
import com.google.gson.reflect.TypeToken;

class ProductUnlikeTypeToken extends TypeToken<ResponseEntity<ProductModel>> {
	final ProductUnlikeCallback parent;

	ProductUnlikeTypeToken(ProductUnlikeCallback parent) {
		this.parent = parent;
	}
}
