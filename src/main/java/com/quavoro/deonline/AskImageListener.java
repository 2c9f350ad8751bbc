package com.quavoro.deonline;

import android.view.View;

import com.quavoro.deonline.imgwidget.DynamicImageListener;

/**
 * Passes image clicks to onPicClicked and delete clicks to removeImage on the ask screen.
 */
class AskImageListener implements DynamicImageListener {
    final ActivityAsk activity;

    AskImageListener(ActivityAsk activity) {
        this.activity = activity;
    }

    @Override
    public void onImageClick(View v) {
        activity.onPicClicked(v);
    }

    @Override
    public void onDeleteClick(View v) {
        activity.removeImage(v);
    }
}
