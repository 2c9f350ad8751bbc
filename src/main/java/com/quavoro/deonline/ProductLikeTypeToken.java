/*
 * Named TypeToken subclass that gives Gson the ResponseEntity<ProductModel> type for a like reply.
 */
package com.quavoro.deonline;

import com.quavoro.deonline.bean.ProductModel;
import com.quavoro.deonline.bean.ResponseEntity;
import com.google.gson.reflect.TypeToken;

class ProductLikeTypeToken extends TypeToken<ResponseEntity<ProductModel>> {
	final ProductLikeCallback parent;

	ProductLikeTypeToken(ProductLikeCallback parent) {
		this.parent = parent;
	}
}
