/*
 * Gson type token capturing ResponseEntity<ProductModel> for NewsUncollectCallback, the same type
 * used for the collect reply.
 */
package com.quavoro.deonline;

import com.quavoro.deonline.bean.ProductModel;
import com.quavoro.deonline.bean.ResponseEntity;
import com.google.gson.reflect.TypeToken;

class UncollectProductType extends
		TypeToken<ResponseEntity<ProductModel>> {
    final NewsUncollectCallback owner;

    UncollectProductType(NewsUncollectCallback owner) {
        this.owner = owner;
    }
}
