/*
 * Marks one entry of the popup's counties list as selected when an area grid item is tapped, then
 * hands the rebuilt list to the county adapter and refreshes it.
 */
package com.quavoro.deonline.ui;

import android.view.View;
import android.widget.AdapterView;

import com.quavoro.deonline.bean.FilterModel;

import java.util.ArrayList;
import java.util.List;

class ExpertFilterAreaItemClickListener implements AdapterView.OnItemClickListener {

    final ExpertFilterPopuwindow popup;

    ExpertFilterAreaItemClickListener(ExpertFilterPopuwindow popup) {
        this.popup = popup;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        FilterModel model = (FilterModel) popup.gv_are.getItemAtPosition(position);
        List<FilterModel> counties = new ArrayList<FilterModel>();
        String selected = model.getData();
        // While the all box is checked, the tapped item is ignored and the 全部 entry is marked
        // instead.
        if (popup.cb_all.isChecked()) selected = "全部";
        // Entries are matched on their display text. A match gets "ischeck" and sets areaName, and
        // every other entry gets "nocheck". If no entry matches, all entries end up unchecked and
        // areaName keeps its earlier value.
        for (FilterModel ss : popup.counties) {
            if (ss.getData().equals(selected)) {
                ss.setBg("ischeck");
                popup.areaName = ss.getData();
            } else {
                ss.setBg("nocheck");
            }
            counties.add(ss);
        }
        popup.counties = counties;
        popup.countresadapter.setFilters(popup.counties);
        popup.countresadapter.notifyDataSetChanged();

    }

}
