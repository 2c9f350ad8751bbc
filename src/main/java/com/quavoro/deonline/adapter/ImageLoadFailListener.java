/*
 * Listens to Universal Image Loader loads on behalf of the ChatAdapter kept in owner. Starting,
 * completing and failing loads all return without changing any view or state; the failure handler
 * only reads the FailReason type.
 */
package com.quavoro.deonline.adapter;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;

class ImageLoadFailListener extends com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener {
    final ChatAdapter owner;

    ImageLoadFailListener(ChatAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onLoadingStarted(String imageUri, View view) {
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
    }

    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
        switch (failReason.getType()) {

        }
    }
}
