/*
 * Handles the three choices of the upload-image dialog on the ask screen. An album pick starts the
 * gallery picker with request code 0, the camera choice defers to the activity's openCamera, and
 * cancel just closes the dialog.
 */
package com.quavoro.deonline;

import android.content.Intent;
import android.provider.MediaStore;

import com.quavoro.deonline.listener.StateListener;
import com.quavoro.deonline.ui.DialogUploadImg;
import com.quavoro.deonline.utils.LogUtil;

class ImagePickerCallback implements StateListener {
    final ActivityAsk activity;
	private final DialogUploadImg dialog;

    ImagePickerCallback(ActivityAsk activity, DialogUploadImg dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
	// 点击相册上传
	public void onAlbum() {
		Intent getImage = new Intent(Intent.ACTION_PICK,
				MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
		// Request code 0 is how the activity's result handling tells a gallery pick apart from its
		// other requests.
		activity.startActivityForResult(getImage, 0);
		dialog.dismiss();
	}

    @Override
	public void onCancel() {// 关闭
		LogUtil.d("======================", "关闭");
		dialog.dismiss();
	}

    @Override
	public void onTakePhoto() {// 相机
		LogUtil.d("======================", "相打开机");
        // Unlike the album and cancel choices, this choice does not dismiss the dialog.
        activity.openCamera();
	}
}
