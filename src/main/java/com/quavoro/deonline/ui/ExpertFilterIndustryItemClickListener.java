/*
 * Marks the tapped industry entry as selected in the popup's induetry list, records its industry
 * code, and refreshes the industry adapter with the rebuilt list.
 */
package com.quavoro.deonline.ui;

import android.view.View;
import android.widget.AdapterView;

import com.quavoro.deonline.bean.FilterModel;

import java.util.ArrayList;
import java.util.List;

class ExpertFilterIndustryItemClickListener implements AdapterView.OnItemClickListener {

    final ExpertFilterPopuwindow popup;

    ExpertFilterIndustryItemClickListener(ExpertFilterPopuwindow popup) {
        this.popup = popup;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        FilterModel model = (FilterModel) popup.gv_industy.getItemAtPosition(position);
        List<FilterModel> induetry = new ArrayList<FilterModel>();
        String selected = model.getData();
        // While the all box is checked, the tapped item is overridden and the 全部 entry, which the
        // industry callback puts first, is marked instead.
        if (popup.cb_all.isChecked()) selected = "全部";
        // Entries are matched on their display text, and every entry that does not match is set to
        // "nocheck".
        for (FilterModel ss : popup.induetry) {
            if (ss.getData().equals(selected)) {
                ss.setBg("ischeck");
                // industryCode comes from the marked entry; for 全部 it is the string 全部.
                popup.industryCode = ss.getIndustryCode();
            } else {
                ss.setBg("nocheck");
            }
            induetry.add(ss);
        }
        popup.induetry = induetry;
        popup.induetryadapter.setFilters(popup.induetry);
        popup.induetryadapter.notifyDataSetChanged();

    }

}
