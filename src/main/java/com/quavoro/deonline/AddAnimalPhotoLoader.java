/*
 * Image-loading listener for the add-animal screen that acts only on failure: if a photo cannot be
 * loaded, it shows the default add-photo drawable in the activity's pet image. The start and
 * completion callbacks are empty.
 */
package com.quavoro.deonline;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

class AddAnimalPhotoLoader extends SimpleImageLoadingListener {

	final ActivityAddAnimal activity;

	AddAnimalPhotoLoader(final ActivityAddAnimal activity) {
		this.activity = activity;
	}

	@Override
	public void onLoadingStarted(String imageUri, View view) {
	}

	@Override
	public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
		// The resources come from the static ActivityAddAnimal.instance, but the drawable goes to
		// the stored activity's petImage, so both references must point to a live activity.
		Resources rsc = ActivityAddAnimal.instance.getResources();
		Drawable defaultDrawable = rsc.getDrawable(R.drawable.icon_add_photo_default);
		activity.petImage.setImageDrawable(defaultDrawable);
	}

	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
	}
}
