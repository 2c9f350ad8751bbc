/*
 * TypeToken subclass that keeps ResponseEntity<ProductModel> as a runtime type for parsing
 * collected products.
 */
package com.quavoro.deonline;

import com.quavoro.deonline.bean.ProductModel;
import com.quavoro.deonline.bean.ResponseEntity;
import com.google.gson.reflect.TypeToken;

class MyCollectProductTypeToken  extends
TypeToken<ResponseEntity<ProductModel>>{

	MyCollectProductTypeToken(MyCollectProductCallback callback){
		
	}
	}
