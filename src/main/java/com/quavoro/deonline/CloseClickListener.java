/*
 * Click handler that closes the answer screen by calling finish on the static
 * ActivityAnswer.instance.
 */
package com.quavoro.deonline;

import android.view.View;

class CloseClickListener implements View.OnClickListener {
    final ActivityAnswer activity;

    CloseClickListener(ActivityAnswer activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ActivityAnswer.instance.finish();
    }
}
