/*
 * Forwards taps on a DynamicImageView's delete button to the owner's
 * DynamicImageListener.onDeleteClick.
 */
package com.quavoro.deonline.imgwidget;

import android.view.View;

class DeleteClickListener implements View.OnClickListener{
    final DynamicImageView owner;
    DeleteClickListener(DynamicImageView owner) {
        this.owner = owner;
    }
    @Override
    public void onClick(View v) {
        // Needs setPicDynAddListener to have been called; with no listener set, the tap throws a
        // NullPointerException.
        owner.listener.onDeleteClick(v);
    }
}
