/*
 * Gson TypeToken subclass that fixes ResponseEntity<ProductModel> for the product list; the stored
 * callback is not read here.
 */
package com.quavoro.deonline;

import com.quavoro.deonline.bean.ProductModel;
import com.quavoro.deonline.bean.ResponseEntity;
import com.google.gson.reflect.TypeToken;

class ProductListResponseType extends TypeToken<ResponseEntity<ProductModel>> {
	final ProductListCallback callback;

	ProductListResponseType(final ProductListCallback callback) {
		this.callback = callback;
	}
}
