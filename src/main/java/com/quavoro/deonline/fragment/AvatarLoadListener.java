/*
 * Handles avatar image loading for UserCenterFragment. The started and completed events do
 * nothing, so the loader's own display is kept. Any failure, of whatever type, puts the default
 * avatar drawable into the fragment's userPhoto.
 */
package com.quavoro.deonline.fragment;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.quavoro.deonline.R;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

class AvatarLoadListener extends SimpleImageLoadingListener
{
	UserCenterFragment fragment;
	AvatarLoadListener(UserCenterFragment fragment)
	{
		super();
		this.fragment = fragment;
	}
	@Override
	public void onLoadingStarted(String imageUri, View view)
	{

	}

	@Override
	public void onLoadingComplete(String imageUri, View view,
			Bitmap loadedImage)
	{

	}

	@Override
	public void onLoadingFailed(String imageUri, View view,
			FailReason failReason)
	{
		// The switch has only a default branch, so every FailReason type takes the same fallback.
		switch (failReason.getType())
		{
			default:
				// This reads context and userPhoto from the fragment, so it can only work after
				// onCreateView has set them.
				Drawable drawable = fragment.context.getResources().getDrawable(R.drawable.img_msg_avatar_default);
				fragment.userPhoto.setImageDrawable(drawable);
				break;
		}
	}
}
