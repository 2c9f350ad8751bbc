/*
 * Handles a tap on the popup's industry grid: one entry is marked "ischeck" and the rest
 * "nocheck", the chosen industry code is noted on the popup, and a fresh list goes to the adapter.
 */
package com.quavoro.deonline.ui;

import android.view.View;
import android.widget.AdapterView;

import com.quavoro.deonline.bean.FilterModel;

import java.util.ArrayList;
import java.util.List;

class ProductFilterItemClickListener implements AdapterView.OnItemClickListener {

    final ProductFilterPopuwindow popup;

    ProductFilterItemClickListener(ProductFilterPopuwindow popup) {
        this.popup = popup;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The tapped model is read from the grid, not from popup.induetry, and is matched against
        // that list by its data text.
        FilterModel model = (FilterModel) popup.gv_industry.getItemAtPosition(position);
        List<FilterModel> induetry = new ArrayList<FilterModel>();
        String selected = model.getData();
        // With the all box checked, only the 全部 entry is marked, whatever item was tapped.
        if (popup.cb_all.isChecked()) selected = "全部";
        // Entries are matched by text, so two entries with the same data would both be marked;
        // industryCode is taken from the tapped model and stays as it was when no entry matches.
        for (FilterModel ss : popup.induetry) {
            if (ss.getData().equals(selected)) {
                ss.setBg("ischeck");
                popup.industryCode = model.getIndustryCode();
            } else {
                ss.setBg("nocheck");
            }
            induetry.add(ss);
        }
        // A new list of the same models replaces popup.induetry; the models are shared, so the
        // marks show through either list.
        popup.induetry = induetry;
        popup.induetryadapter.setFilters(popup.induetry);
        popup.induetryadapter.notifyDataSetChanged();
    }

}
