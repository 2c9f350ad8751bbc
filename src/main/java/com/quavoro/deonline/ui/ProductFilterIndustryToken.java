/*
 * Gson type token that captures ResponseEntity<IndustryCategoryModel> for parsing, and also keeps
 * the callback that created it.
 */
package com.quavoro.deonline.ui;

import com.quavoro.deonline.bean.IndustryCategoryModel;
import com.quavoro.deonline.bean.ResponseEntity;
import com.google.gson.reflect.TypeToken;

class ProductFilterIndustryToken extends TypeToken<ResponseEntity<IndustryCategoryModel>> {
    final ProductFilterIndustryCallback callback;

    ProductFilterIndustryToken(ProductFilterIndustryCallback callback) {
        this.callback = callback;
    }

}
