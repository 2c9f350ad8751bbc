/*
 * Named TypeToken subclass giving Gson the ResponseEntity<ProductModel> type for parsing the reply
 * to a posted comment.
 */
package com.quavoro.deonline;

import com.quavoro.deonline.bean.ProductModel;
import com.quavoro.deonline.bean.ResponseEntity;
import com.google.gson.reflect.TypeToken;

class ProductCommentTypeToken extends TypeToken<ResponseEntity<ProductModel>> {
	final ProductCommentCallback parent;

	ProductCommentTypeToken(ProductCommentCallback parent) {
		this.parent = parent;
	}
}
