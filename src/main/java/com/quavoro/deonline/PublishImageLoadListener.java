package com.quavoro.deonline;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.d.c;

/**
 * Every overridden load event has an empty body, so image loading proceeds with no reaction here.
 */
class PublishImageLoadListener extends c {
	final ActivityPublishProDetails activity;

	PublishImageLoadListener(ActivityPublishProDetails activity) {
		this.activity = activity;
	}

	@Override
	public void a(String imageUri, View view) {
	}

	@Override
	public void a(String imageUri, View view, FailReason failReason) {
	}

	@Override
	public void a(String imageUri, View view, Bitmap loadedImage) {
	}
}
