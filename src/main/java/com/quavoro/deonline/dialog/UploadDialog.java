/*
 * Non-cancelable upload status dialog. onCreate inflates the layout, loads the linear loading
 * animation and binds the status image and text. show() then switches to the uploading image and
 * spins it. showResult later stops the spin and shows a success or failure image and text. The
 * last constructed instance is kept in a static field.
 */
package com.quavoro.deonline.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import com.quavoro.deonline.R;

public class UploadDialog extends Dialog {
	Context context;
	Animation animation;
	int state = 0;
	boolean finished = false;
	ImageView statusImage;
	TextView statusText;
	/**
	 * Assigned in every constructor call, so it refers to the most recently created dialog.
	 */
	static UploadDialog instance;

	public UploadDialog(Context context) {
		super(context, R.style.ImageloadingDialogStyle);
		setCanceledOnTouchOutside(false);
		// Neither back nor outside touches close it, so the caller must dismiss it after
		// showResult.
		setCancelable(false);
		this.context = context;
		instance = this;
	}

	/**
	 * Requires onCreate to have run, because statusText, statusImage and animation are assigned
	 * there.
	 */
	public void startUploading() {
		statusText.setText("上传中...");
		Drawable drawable = context.getResources().getDrawable(
				R.drawable.imgbtn_uploadload);
		statusImage.setImageDrawable(drawable);
		statusImage.startAnimation(animation);
	}

	/**
	 * Both branches clear the spin first, so the result image stands still. Only the drawable and
	 * text differ between success and failure.
	 */
	public void showResult(boolean success) {
		if (success) {
			statusImage.clearAnimation();
			Drawable drawable = context.getResources().getDrawable(
					R.drawable.imgbtn_suc);
			statusImage.setImageDrawable(drawable);
			statusText.setText("上传成功");
		} else {
			statusImage.clearAnimation();
			Drawable drawable = context.getResources().getDrawable(
					R.drawable.imgbtn_erro);
			statusImage.setImageDrawable(drawable);
			statusText.setText("上传失败");
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_upload);
		animation = AnimationUtils.loadAnimation(context, R.anim.loading_anim); // 加载动画
		LinearInterpolator lin = new LinearInterpolator();
		animation.setInterpolator(lin);
		statusImage = (ImageView) findViewById(R.id.imgbtn_status);
		statusText = (TextView) findViewById(R.id.tv_load);
		statusImage.startAnimation(animation); // 开始动画
		setOnDismissListener(new UploadDismissListener(this));
	}

	@Override
	public void show() {
		// super.show() runs first because the first show triggers onCreate, which assigns the
		// views that startUploading then uses.
		super.show();
		startUploading();
	}
}
