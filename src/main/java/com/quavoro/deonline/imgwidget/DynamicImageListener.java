package com.quavoro.deonline.imgwidget;

import android.view.View;

/**
 * DynamicImageView callbacks. The View passed is the clicked image or delete button.
 */
public interface DynamicImageListener {
    /**
     * on image click
     */
    public void onImageClick(View v);

    /**
     * on delete button click
     */
    public void onDeleteClick(View v);

}
