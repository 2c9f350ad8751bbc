/*
 * Forwards taps on a DynamicImageView's image to the owner's DynamicImageListener.onImageClick.
 */
package com.quavoro.deonline.imgwidget;

import android.view.View;

class ImageClickListener implements View.OnClickListener{
    final DynamicImageView owner;
    ImageClickListener(DynamicImageView owner) {
        this.owner = owner;
    }
    @Override
    public void onClick(View v) {
        // Requires the owner's listener to be set first; otherwise the tap throws a
        // NullPointerException.
        owner.listener.onImageClick(v);
    }
}
