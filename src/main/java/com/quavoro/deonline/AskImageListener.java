package com.quavoro.deonline;

import android.view.View;

import com.quavoro.deonline.imgwidget.DynamicImageListener;

/**
 * Passes image clicks to removeImage and delete clicks to onPicClicked on the ask screen.
 */
class AskImageListener implements DynamicImageListener {
    final ActivityAsk activity;

    AskImageListener(ActivityAsk activity) {
        this.activity = activity;
    }

    @Override
    public void onImageClick(View v) {
        activity.removeImage(v);
    }

    @Override
    public void onDeleteClick(View v) {
        activity.onPicClicked(v);
    }
}
