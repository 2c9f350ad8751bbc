/*
 * Routes toggles of the all-check box to the popup. Checking the box calls cbAllCheck, and
 * unchecking it calls cbNotAllcheck.
 */
package com.quavoro.deonline.ui;

import android.widget.CompoundButton;

class ExpertFilterAllCheckListener implements CompoundButton.OnCheckedChangeListener {

    final ExpertFilterPopuwindow popup;

    ExpertFilterAllCheckListener(ExpertFilterPopuwindow popup) {
        this.popup = popup;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            popup.cbAllCheck();
        } else {
            popup.cbNotAllcheck();
        }

    }
}
