/*
 * Forwards the popup window's dismiss event to the popup's dismisslistener through
 * onFilterDismiss, and does nothing when no listener is set.
 */
package com.quavoro.deonline.ui;

import android.widget.PopupWindow;

class ProductFilterDismissListener implements PopupWindow.OnDismissListener {
    final ProductFilterPopuwindow popup;

    ProductFilterDismissListener(ProductFilterPopuwindow popup) {
        this.popup = popup;
    }

    @Override
    public void onDismiss() {
        if (popup.dismisslistener != null) {
            popup.dismisslistener.onFilterDismiss();
        }
    }

}
