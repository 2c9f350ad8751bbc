/*
 * Turns the industry-category response into the expert popup's industry filter list. The raw
 * response is parsed into a ResponseEntity of IndustryCategoryModel. When it is ok, a fresh list
 * is built, pushed into the popup's adapter and stored application-wide through MApplication.
 * Failures are only logged, after the base callback has run.
 */
package com.quavoro.deonline.ui;

import com.quavoro.deonline.base.MApplication;
import com.quavoro.deonline.bean.FilterModel;
import com.quavoro.deonline.bean.IndustryCategoryModel;
import com.quavoro.deonline.bean.ResponseEntity;
import com.quavoro.deonline.callback.ResponseCallback;
import com.quavoro.deonline.utils.GsonUtils;
import com.talriza.kit.utils.util.Out;

import java.util.ArrayList;
import java.util.List;

class ExpertFilterIndustryCallback extends ResponseCallback {
    final ExpertFilterPopuwindow popup;

    ExpertFilterIndustryCallback(ExpertFilterPopuwindow popup) {
        this.popup = popup;
    }

    @Override
    public void onSuccess(Object response) {
        Out.info("response", response.toString());
        // The token carries the full generic type ResponseEntity<IndustryCategoryModel>, so the
        // Gson helper can build typed list elements.
        ExpertFilterIndustryToken token = new ExpertFilterIndustryToken(this);
        ResponseEntity<IndustryCategoryModel> enss = GsonUtils.ConvertResponseEntity(response.toString(), token);
        if (enss.isOk()) {
            List<IndustryCategoryModel> indu = enss.getDatas();
            List<FilterModel> induetry = new ArrayList<FilterModel>();
            // Every list built here starts with a 全部 entry, marked "ischeck", that uses 全部 as both
            // its label and its industry code. When the data list is null or empty, that entry is
            // the only one.
            FilterModel model = new FilterModel();
            model.setData("全部");
            model.setIndustryCode("全部");
            model.setBg("ischeck");
            induetry.add(model);
            if (indu != null && indu.size() > 0) {
                for (int i = 0; i < indu.size(); i++) {
                    model = new FilterModel();
                    model.setData(indu.get(i).getName());
                    model.setIndustryCode(indu.get(i).getId());
                    model.setBg("notcheck");
                    induetry.add(model);
                }
            }
            popup.induetry = induetry;
            popup.induetryadapter.setFilters(popup.induetry);
            popup.induetryadapter.notifyDataSetChanged();
            MApplication.setSecondaryFilters(popup.induetry);

        }
        super.onSuccess(response);
    }

    @Override
    public void onFailure(Throwable error, String string) {
        super.onFailure(error, string);
        Out.info("response", string.toString());
    }

}
