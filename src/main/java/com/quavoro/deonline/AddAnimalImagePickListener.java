/*
 * Handles the three choices of the image upload dialog for ActivityAddAnimal: gallery, camera or
 * cancel. The gallery and cancel choices close the dialog here, while the camera choice only hands
 * off to the activity's openCamera.
 */
package com.quavoro.deonline;

import android.content.Intent;
import android.provider.MediaStore;

import com.quavoro.deonline.listener.StateListener;
import com.quavoro.deonline.ui.DialogUploadImg;
import com.quavoro.deonline.utils.LogUtil;

class AddAnimalImagePickListener implements StateListener {
	
	final ActivityAddAnimal activity;
	private final DialogUploadImg dialog;
	
	AddAnimalImagePickListener(ActivityAddAnimal activityAddAnimal, DialogUploadImg dialog) {
		this.activity = activityAddAnimal;
		this.dialog = dialog;
	}

	// 相册选取
	@Override
	public void onAlbum() {
		Intent intent1 = new Intent(Intent.ACTION_PICK,
				MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
		// The picked image comes back to the activity's onActivityResult with request code 1.
		activity.startActivityForResult(intent1, 1);
		dialog.dismiss();
	}

	@Override
	public void onCancel() {
		LogUtil.d("======================", "关闭");
		dialog.dismiss();
	}

	@Override
	// 打开相机
	public void onTakePhoto() {
		LogUtil.d("======================", "相打开机");
		activity.openCamera();
	}
}
