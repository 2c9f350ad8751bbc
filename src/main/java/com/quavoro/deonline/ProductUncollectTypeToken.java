/*
 * Named TypeToken subclass giving Gson the ResponseEntity<ProductModel> type for parsing an
 * uncollect reply.
 */
package com.quavoro.deonline;

import com.quavoro.deonline.bean.ProductModel;
import com.quavoro.deonline.bean.ResponseEntity;
import com.google.gson.reflect.TypeToken;

class ProductUncollectTypeToken extends TypeToken<ResponseEntity<ProductModel>> {
	final ProductUncollectCallback parent;

	ProductUncollectTypeToken(ProductUncollectCallback parent) {
		this.parent = parent;
	}
}
