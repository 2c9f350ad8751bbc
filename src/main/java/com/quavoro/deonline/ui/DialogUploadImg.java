/*
 * Upload-photo dialog using the dialog style: it inflates a three-option layout and wires the
 * camera, album and cancel entries to their own listener objects, each given this dialog.
 * setUploadImgListener only stores the StateListener here.
 */
package com.quavoro.deonline.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import com.quavoro.deonline.R;
import com.quavoro.deonline.listener.StateListener;

/**
 * @说明 : 个人中心上传头像提示框
 */

public class DialogUploadImg extends Dialog  {

	Context context;
	TextView tv_camera;
	TextView tv_photo;
	TextView tv_cancel;
	StateListener uploadImgListener;

	public DialogUploadImg(Context context) {
		// The context is kept in a field of its own, beside the one Dialog holds.
		super(context, R.style.dialog);
		this.context = context;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The views exist only after onCreate, which the platform runs on the first show, so the
		// listeners are attached here.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_img_upload);
		tv_camera = (TextView) findViewById(R.id.tv_camera);
		tv_photo = (TextView) findViewById(R.id.tv_photo);
		tv_cancel = (TextView) findViewById(R.id.tv_cancel);
		
		tv_camera.setOnClickListener(new DialogUploadImgTakePhotoListener(this));
		
		tv_photo.setOnClickListener(new DialogUploadImgAlbumListener(this));
		
		tv_cancel.setOnClickListener(new DialogUploadImgCancelListener(this));
	}

	public void setUploadImgListener(StateListener uploadImgListener) {
		this.uploadImgListener = uploadImgListener;
	}
}
