/*
 * Click handler that closes the answer detail screen by calling finish on the static
 * ActivityAnswerDetail.instance reference.
 */
package com.quavoro.deonline;

import android.view.View;

class CloseDetailClickListener implements View.OnClickListener {
    final ActivityAnswerDetail activity;

    CloseDetailClickListener(ActivityAnswerDetail activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ActivityAnswerDetail.instance.finish();
    }
}
