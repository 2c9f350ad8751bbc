/*
 * Gson type token that captures ResponseEntity<IndustryCategoryModel> for parsing, and also keeps
 * the callback that created it.
 */
package com.quavoro.deonline.ui;

import com.quavoro.deonline.bean.IndustryCategoryModel;
import com.quavoro.deonline.bean.ResponseEntity;
import com.google.gson.reflect.TypeToken;

class ExpertFilterIndustryToken extends TypeToken<ResponseEntity<IndustryCategoryModel>> {
    final ExpertFilterIndustryCallback callback;

    ExpertFilterIndustryToken(ExpertFilterIndustryCallback callback) {
        this.callback = callback;
    }

}
