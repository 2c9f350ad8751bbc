/*
 * Captures ResponseEntity<ProductModel> as a runtime type for Gson parsing; the stored owner is
 * not read here.
 */
package com.quavoro.deonline.fragment;

import com.quavoro.deonline.bean.ProductModel;
import com.quavoro.deonline.bean.ResponseEntity;
import com.google.gson.reflect.TypeToken;

class ProductListTypeToken extends TypeToken<ResponseEntity<ProductModel>> {
    final ProductListCallback owner;

    ProductListTypeToken(ProductListCallback owner) {
        this.owner = owner;
    }
}
