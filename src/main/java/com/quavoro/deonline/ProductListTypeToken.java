/*
 * Captures ResponseEntity of ProductModel as a full generic type for Gson parsing in
 * MyProductListCallback; the callback field is only stored.
 */
package com.quavoro.deonline;

import com.quavoro.deonline.bean.ProductModel;
import com.quavoro.deonline.bean.ResponseEntity;
import com.google.gson.reflect.TypeToken;

/**
 * 产品列表TypeToken
 */
class ProductListTypeToken extends TypeToken<ResponseEntity<ProductModel>>{
	
	final MyProductListCallback callback;
	
	ProductListTypeToken(MyProductListCallback pCallback) {
		callback = pCallback;
	}

}
