/*
 * Named TypeToken subclass giving Gson the full ResponseEntity<ProductModel> type for parsing a
 * collect reply.
 */
package com.quavoro.deonline;

import com.quavoro.deonline.bean.ProductModel;
import com.quavoro.deonline.bean.ResponseEntity;
import com.google.gson.reflect.TypeToken;

class ProductCollectTypeToken extends TypeToken<ResponseEntity<ProductModel>> {
	final ProductCollectCallback parent;

	ProductCollectTypeToken(ProductCollectCallback parent) {
		this.parent = parent;
	}
}
