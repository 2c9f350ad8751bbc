/*
 * Click handler for the comment screen's submit button; it passes the send to the activity.
 */
package com.quavoro.deonline;

import android.view.View;

class CommentSubmitListener implements View.OnClickListener {

    final ActivityComment activity;

    CommentSubmitListener(ActivityComment activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Sends the comment, then shows loading. CommentCallback ends the loading state.
        activity.checkAndSubmit();
        // Loading is shown every time, after checkAndSubmit returns.
        activity.titleBar.loading();
    }

}
