/*
 * Back button handler for the shared edit screen; it finishes the activity held in the static
 * instance field.
 */
package com.quavoro.deonline;

import android.view.View;

class EditTogetherBackListener implements View.OnClickListener {

    final ActivityEditTogether activity;

    EditTogetherBackListener(ActivityEditTogether activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ActivityEditTogether.instance.finish();
    }

}
