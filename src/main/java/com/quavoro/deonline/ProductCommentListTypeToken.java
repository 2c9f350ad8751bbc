/*
 * Named TypeToken subclass that gives Gson the full ResponseEntity<UserProductCommentModel> type
 * used to parse the comment list reply.
 */
package com.quavoro.deonline;

import com.quavoro.deonline.bean.ResponseEntity;
import com.quavoro.deonline.bean.UserProductCommentModel;
import com.google.gson.reflect.TypeToken;

class ProductCommentListTypeToken extends TypeToken<ResponseEntity<UserProductCommentModel>> {
	final ProductCommentListCallback parent;

	ProductCommentListTypeToken(ProductCommentListCallback parent) {
		this.parent = parent;
	}
}
