/*
 * Image-loading listener for an expert's avatar. On any load failure it puts the default
 * message-avatar drawable in the given ImageView in place of the requested image. The start and
 * completion callbacks do nothing.
 */
package com.quavoro.deonline;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

class AvatarLoadListener extends SimpleImageLoadingListener {

	final ActivityExpert activity;
	/**
	 * The fallback image is set on this stored view, not on the view passed into the callbacks.
	 */
	private final ImageView avatarView;

	AvatarLoadListener(ActivityExpert activity, ImageView avatarView) {
		this.activity = activity;
		this.avatarView = avatarView;
	}

	@Override
	public void onLoadingStarted(String imageUri, View view) {
	}

	@Override
	public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
		// NETWORK_DENIED has no statements of its own and falls through into default, so every
		// failure type ends in the same fallback drawable.
		switch (failReason.getType()) {
		case NETWORK_DENIED:// 网络有问题，无法下载

		default:
			Resources rsc = activity.getResources();
			Drawable drawable = rsc.getDrawable(R.drawable.img_msg_avatar_default);
			avatarView.setImageDrawable(drawable);
			break;
		}

	}

	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
	}

}
