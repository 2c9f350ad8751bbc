/*
 * Reacts to the popup's all box by reaching straight into the popup's fields, so those views and
 * the adapter must be set before the box can change.
 */
package com.quavoro.deonline.ui;

import android.widget.CompoundButton;

import com.quavoro.deonline.bean.FilterModel;

class ProductFilterCheckedListener implements CompoundButton.OnCheckedChangeListener {

    final ProductFilterPopuwindow popup;

    ProductFilterCheckedListener(ProductFilterPopuwindow popup) {
        this.popup = popup;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // "All" clears the animal type, locks the type and range fields and marks only the 全部
        // industry; unchecking only unlocks them again, as in the expert filter.
        popup.ll_expert_type.setClickable(!isChecked);
        popup.et_low.setEnabled(!isChecked);
        popup.et_big.setEnabled(!isChecked);
        if (isChecked) {
            popup.tv_expert_type.setText("");
        }
        // A null industry list is skipped, so only the type and range fields change.
        if (isChecked && popup.induetry != null) {
            for (FilterModel filterModel : popup.induetry) {
                // Compared by identity with the list's first entry, so that entry is taken as 全部;
                // an empty list marks nothing and never reaches get(0).
                filterModel.setBg(filterModel == popup.induetry.get(0) ? "ischeck" : "nocheck");
            }
            // The marks were changed in place, so the adapter gets the same list again and is told
            // to redraw.
            popup.induetryadapter.setFilters(popup.induetry);
            popup.induetryadapter.notifyDataSetChanged();
        }
    }
}
