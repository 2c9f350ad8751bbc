package com.quavoro.deonline.imgwidget;

import android.view.View;

/**
 * DynamicImageView callbacks. The View passed is the clicked image or delete button.
 */
public abstract interface DynamicImageListener {
    /**
     * on image click
     */
    public abstract void onImageClick(View paramView);

    /**
     * on delete button click
     */
    public abstract void onDeleteClick(View paramView);

}
