/*
 * Back button handler for the true-name edit screen; it finishes the activity held in the static
 * instance field.
 */
package com.quavoro.deonline;

import android.view.View;

class EditTruenameBackListener implements View.OnClickListener {

    final ActivityEditTruename activity;

    EditTruenameBackListener(ActivityEditTruename activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ActivityEditTruename.instance.finish();
    }

}
