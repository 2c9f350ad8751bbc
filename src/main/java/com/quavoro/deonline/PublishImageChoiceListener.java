/*
 * Handles the three choices of the upload-image dialog on the publish details screen. Album opens
 * the system picker for a result, cancel closes the dialog, and take photo hands off to the
 * activity's openCamera.
 */
package com.quavoro.deonline;

import android.content.Intent;
import android.provider.MediaStore;

import com.quavoro.deonline.listener.StateListener;
import com.quavoro.deonline.ui.DialogUploadImg;
import com.quavoro.deonline.utils.LogUtil;

class PublishImageChoiceListener implements StateListener {
    final ActivityPublishProDetails activity;

    private final DialogUploadImg dialog;

    PublishImageChoiceListener(ActivityPublishProDetails activityPublishProDetails, DialogUploadImg dialog) {
        activity = activityPublishProDetails;
        this.dialog = dialog;
    }

    @Override
    public void onAlbum() {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        // The activity's onActivityResult tells this album pick apart by request code 1.
        activity.startActivityForResult(intent, 1);
        dialog.dismiss();
    }

    @Override
    public void onCancel() {
        LogUtil.d("======================", "关闭");
        dialog.dismiss();
    }

    @Override
    public void onTakePhoto() {
        LogUtil.d("======================", "相打开机");
        // Unlike the other two choices, this one does not dismiss the dialog.
        activity.openCamera();
    }
}
