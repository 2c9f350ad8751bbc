/*
 * Dismiss listener that UploadDialog registers in onCreate; its onDismiss takes no action, so
 * dismissal changes nothing in the dialog's views.
 */
package com.quavoro.deonline.dialog;

import android.content.DialogInterface;

class UploadDismissListener implements DialogInterface.OnDismissListener{
    final UploadDialog uploadDialog;
    UploadDismissListener(UploadDialog uploadDialog) {
        this.uploadDialog=uploadDialog;
    }
    @Override
    public void onDismiss(DialogInterface dialog) {
    }
    }
