/*
 * Image loading listener for the certificate image. Only failure has an effect:
 * activity.certifImage is reset to the default add-photo drawable, while loading start and
 * completion do nothing here.
 */
package com.quavoro.deonline;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

class CertificateImageLoadListener extends SimpleImageLoadingListener {

    final ActivityBussinessCertificate activity;

    CertificateImageLoadListener(ActivityBussinessCertificate activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadingStarted(String imageUri, View view) {
    }

    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
        // On failure the image view goes back to the add-photo icon, replacing whatever it showed
        // before.
        Drawable d = activity.getResources().getDrawable(
                R.drawable.icon_add_photo_default);
        activity.certifImage.setImageDrawable(d);
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {

    }
}
