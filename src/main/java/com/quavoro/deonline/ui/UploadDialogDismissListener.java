/*
 * Stops the upload dialog's RotateLoading spinner whenever the dialog is dismissed, so it does not
 * keep animating.
 */
package com.quavoro.deonline.ui;

import android.content.DialogInterface;

class UploadDialogDismissListener implements DialogInterface.OnDismissListener {
    final UploadDialog dialog;

    UploadDialogDismissListener(UploadDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        this.dialog.loading.stop();
    }
}
