/*
 * Answers the three choices of an image upload dialog on the business certificate screen. Gallery
 * and cancel close the dialog, while taking a photo hands off to the activity's openCamera and
 * leaves the dialog as it is.
 */
package com.quavoro.deonline;

import android.content.Intent;

import com.quavoro.deonline.listener.StateListener;
import com.quavoro.deonline.ui.DialogUploadImg;
import com.quavoro.deonline.utils.LogUtil;

class CertificateImagePickListener implements StateListener {

    final ActivityBussinessCertificate activity;

    private final DialogUploadImg imageDialog;

    CertificateImagePickListener(ActivityBussinessCertificate activity, DialogUploadImg dialog) {
        this.activity = activity;
        this.imageDialog = dialog;
    }

    @Override
    public void onAlbum() {

        // Opens the system picker over external images; the result returns to the activity's
        // onActivityResult under request code 1.
        Intent intent = new Intent(
                Intent.ACTION_PICK,
                android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        activity.startActivityForResult(intent, 1);

        imageDialog.dismiss();
    }

    @Override
    public void onCancel() {
        LogUtil.d("======================", "关闭");
        imageDialog.dismiss();
    }

    @Override
    public void onTakePhoto() {
        LogUtil.d("======================", "相打开机");
        // Unlike the other two choices, this one does not dismiss imageDialog.
        activity.openCamera();
    }
}
