/*
 * Image-loading listener for the publish-details screen. Its start, failure and completion
 * callbacks all have empty bodies, so a load reported through it changes nothing on the screen,
 * whether it succeeds or fails.
 */
package com.quavoro.deonline;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

class PublishImageLoadListener extends SimpleImageLoadingListener {
	final ActivityPublishProDetails activity;

	PublishImageLoadListener(ActivityPublishProDetails activity) {
		this.activity = activity;
	}

	@Override
	public void onLoadingStarted(String imageUri, View view) {
	}

	@Override
	public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
	}

	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
	}
}
