/*
 * Click handler that closes the ask-expert screen by calling finish on the static
 * ActivityAskExpert.activity reference.
 */
package com.quavoro.deonline;

import android.view.View;

class CloseExpertClickListener implements View.OnClickListener {
    final ActivityAskExpert activity;

    CloseExpertClickListener(ActivityAskExpert activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ActivityAskExpert.activity.finish();
    }
}
