/*
 * Dismiss listener registered by LoadingDialog.onCreate; on dismiss it stops the animation on that
 * dialog's loading image.
 */
package com.quavoro.deonline.dialog;

import android.content.DialogInterface;

class LoadingDismissListener implements DialogInterface.OnDismissListener{
    final  LoadingDialog loadingDialog;
    LoadingDismissListener(LoadingDialog loadingDialog) {
        this.loadingDialog=loadingDialog;
    }
    @Override
    public void onDismiss(DialogInterface dialog) {
        loadingDialog.loadingImage.clearAnimation();
    }
    }
