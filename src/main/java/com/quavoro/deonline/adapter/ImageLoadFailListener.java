package com.quavoro.deonline.adapter;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;

/**
 * None of the three callbacks changes the view or the adapter. The failure reason is read but
 * selects no action.
 */
class ImageLoadFailListener extends com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener {
    final ChatAdapter owner;

    ImageLoadFailListener(ChatAdapter paramChatAdapter) {
        owner = paramChatAdapter;
    }

    @Override
    public void onLoadingStarted(String paramString, View paramView) {
    }

    @Override
    public void onLoadingComplete(String paramString, View paramView, Bitmap paramBitmap) {
    }

    @Override
    public void onLoadingFailed(String paramString, View paramView, FailReason paramFailReason) {
        switch (paramFailReason.getType()) {

        }
    }
}
