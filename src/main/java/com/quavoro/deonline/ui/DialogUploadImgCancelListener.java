/*
 * Handles a tap on cancel: it calls onCancel on the dialog's uploadImgListener and then dismisses
 * the dialog.
 */
package com.quavoro.deonline.ui;

import android.view.View;

class DialogUploadImgCancelListener implements View.OnClickListener {

    final DialogUploadImg dialog;

    DialogUploadImgCancelListener(DialogUploadImg dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.uploadImgListener.onCancel();
        dialog.dismiss();
    }

}
