package com.quavoro.deonline;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.d.c;

/**
 * Only the overload that takes a FailReason acts. It puts the default avatar into headImage.
 */
class AvatarLoadingListener extends c {
    final ActivityUserData activity;

    AvatarLoadingListener(ActivityUserData activityUserData) {
        super();
        activity = activityUserData;
    }

    @Override
    public void a(String imageUri, View view) {

    }

    @Override
    public void a(String imageUri, View view, Bitmap loadedImage) {

    }

    @Override
    public void a(String imageUri, View view,
                  FailReason failReason) {
        // every failure type falls back to the default avatar
        switch (failReason.a()) {
            default:
                Drawable drawable = activity.getResources().getDrawable(
                        R.drawable.img_msg_avatar_default);
                activity.headImage.setImageDrawable(drawable);
                break;
        }

    }

}
