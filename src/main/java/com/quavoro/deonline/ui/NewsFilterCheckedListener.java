/*
 * Reacts to the checked state of a compound button in NewsFilterPopuwindow by writing to the
 * static tv_expert_type view and the popup's ll_expert_type row.
 */
package com.quavoro.deonline.ui;

import android.widget.CompoundButton;

class NewsFilterCheckedListener implements CompoundButton.OnCheckedChangeListener {

    final NewsFilterPopuwindow popup;

    NewsFilterCheckedListener(NewsFilterPopuwindow popup) {
        this.popup = popup;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // "All" clears and locks the animal type; unchecking only unlocks it again.
        if (isChecked) {
            NewsFilterPopuwindow.tv_expert_type.setText("");
        }
        // Runs for both states, so the row's clickability always follows the box.
        popup.ll_expert_type.setClickable(!isChecked);
    }
}
