/*
 * Gson type token that captures ResponseEntity<ProductModel>, so the generic product type survives
 * erasure when the collect reply is parsed.
 */
package com.quavoro.deonline;

import com.quavoro.deonline.bean.ProductModel;
import com.quavoro.deonline.bean.ResponseEntity;
import com.google.gson.reflect.TypeToken;

class CollectProductType extends
		TypeToken<ResponseEntity<ProductModel>> {
    final NewsCollectCallback owner;

    CollectProductType(NewsCollectCallback owner) {
        this.owner = owner;
    }
}
