/*
 * Sets the popup's isRelated to "0" when this button becomes checked. Unchecking leaves the value
 * alone; the yes listener sets "1".
 */
package com.quavoro.deonline.ui;

import android.widget.CompoundButton;

class ExpertFilterRelatedNoListener implements CompoundButton.OnCheckedChangeListener {

    final ExpertFilterPopuwindow popup;

    ExpertFilterRelatedNoListener(ExpertFilterPopuwindow popup) {
        this.popup = popup;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            popup.isRelated = "0";
        }
    }
}
