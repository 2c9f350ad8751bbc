/*
 * Watches the avatar image load on the user data screen. Start and completion are ignored; on
 * failure the screen's head image is set to the default avatar drawable.
 */
package com.quavoro.deonline;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

class AvatarLoadingListener extends SimpleImageLoadingListener {
    final ActivityUserData activity;

    AvatarLoadingListener(ActivityUserData activityUserData) {
        super();
        activity = activityUserData;
    }

    @Override
    public void onLoadingStarted(String imageUri, View view) {

    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {

    }

    @Override
    public void onLoadingFailed(String imageUri, View view,
                  FailReason failReason) {
        // every failure type falls back to the default avatar
        switch (failReason.getType()) {
            // With only a default branch, the failure type never changes the outcome.
            default:
                Drawable drawable = activity.getResources().getDrawable(
                        R.drawable.img_msg_avatar_default);
                // This sets the activity's headImage field, not the view passed to this callback.
                activity.headImage.setImageDrawable(drawable);
                break;
        }

    }

}
