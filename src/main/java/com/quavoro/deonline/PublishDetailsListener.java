/*
 * Routes DynamicImageListener events to the publish-details screen. An image click goes to
 * onPicClick and a delete click to removePic, each with the clicked view.
 */
package com.quavoro.deonline;

import android.view.View;

import com.quavoro.deonline.imgwidget.DynamicImageListener;

class PublishDetailsListener implements DynamicImageListener {

	final ActivityPublishProDetails activity;

	PublishDetailsListener(ActivityPublishProDetails activity) {
		this.activity = activity;
	}

	@Override
	public void onImageClick(View v) {
		activity.onPicClick(v);
	}

	@Override
	public void onDeleteClick(View v) {
		activity.removePic(v);
	}
}
