package com.quavoro.deonline.ui;

import android.view.View;

class ServiceDialogCloseListener implements View.OnClickListener {
    final ServiceDialog dialog;

    ServiceDialogCloseListener(ServiceDialog dialog2) {
        dialog = dialog2;
    }

    @Override
    public void onClick(View v) {
        // Only dismisses the dialog; nothing is passed back to the caller.
        dialog.dismiss();

    }

}
