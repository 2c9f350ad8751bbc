/*
 * Handles a tap on the album choice: it calls onAlbum on the dialog's uploadImgListener and then
 * dismisses the dialog.
 */
package com.quavoro.deonline.ui;

import android.view.View;

class DialogUploadImgAlbumListener implements View.OnClickListener {

    final DialogUploadImg dialog;

    DialogUploadImgAlbumListener(DialogUploadImg dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {

        dialog.uploadImgListener.onAlbum();
        dialog.dismiss();
    }

}
