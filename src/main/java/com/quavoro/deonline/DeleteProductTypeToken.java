/*
 * Type token for parsing the delete-product reply. It is built with the DeleteProductCallback that
 * uses it and keeps only that reference.
 */
package com.quavoro.deonline;

import com.quavoro.deonline.bean.ProductModel;
import com.quavoro.deonline.bean.ResponseEntity;
import com.google.gson.reflect.TypeToken;

/**
 * Subclassing TypeToken keeps ResponseEntity<ProductModel> readable by Gson at runtime.
 */
class DeleteProductTypeToken extends TypeToken<ResponseEntity<ProductModel>> {
	final DeleteProductCallback parent;

	DeleteProductTypeToken(DeleteProductCallback parent) {
		this.parent = parent;
	}
}
