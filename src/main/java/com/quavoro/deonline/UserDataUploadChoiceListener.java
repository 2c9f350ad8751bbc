/*
 * Handles the avatar source dialog on the user data screen. Album starts the system picker with
 * request code 5, take photo calls openCamera, and every choice closes the dialog.
 */
package com.quavoro.deonline;

import android.content.Intent;
import android.provider.MediaStore;

import com.quavoro.deonline.listener.StateListener;
import com.quavoro.deonline.ui.DialogUploadImg;

class UserDataUploadChoiceListener implements StateListener {
    final ActivityUserData activity;

    private final DialogUploadImg dialog;

    UserDataUploadChoiceListener(ActivityUserData activityUserData, DialogUploadImg dialog) {
        activity = activityUserData;
        this.dialog = dialog;
    }

    @Override
    public void onAlbum() {
        Intent intent = new Intent(
                Intent.ACTION_PICK,
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        // ActivityUserData's onActivityResult tells the album result apart by request code 5.
        activity.startActivityForResult(intent, 5);
        dialog.dismiss();
    }

    @Override
    public void onCancel() {
        dialog.dismiss();
    }

    @Override
    public void onTakePhoto() {
        activity.openCamera();
        dialog.dismiss();
    }
}
