/*
 * Back button handler for the comment screen; it finishes the activity held in the static instance
 * field.
 */
package com.quavoro.deonline;

import android.view.View;

class CommentBackListener implements View.OnClickListener {

    final ActivityComment activity;

    CommentBackListener(ActivityComment activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ActivityComment.instance.finish();
    }

}
