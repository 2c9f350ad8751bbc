/*
 * Click handler that only dismisses the service dialog it was built with.
 */
package com.quavoro.deonline.ui;

import android.view.View;

class ServiceDialogCloseListener implements View.OnClickListener {
    final ServiceDialog dialog;

    ServiceDialogCloseListener(ServiceDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();

    }

}
