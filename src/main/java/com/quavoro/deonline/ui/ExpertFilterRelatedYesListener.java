/*
 * Sets the popup's isRelated to "1" when this button becomes checked. Unchecking leaves the value
 * alone; the no listener sets "0".
 */
package com.quavoro.deonline.ui;

import android.widget.CompoundButton;

class ExpertFilterRelatedYesListener implements CompoundButton.OnCheckedChangeListener {

    final ExpertFilterPopuwindow popup;

    ExpertFilterRelatedYesListener(ExpertFilterPopuwindow popup) {
        this.popup = popup;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            popup.isRelated = "1";
        }
    }
}
