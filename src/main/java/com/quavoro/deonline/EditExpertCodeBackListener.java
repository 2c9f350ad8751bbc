/*
 * Back button handler for the expert code edit screen; it finishes the activity held in the static
 * instance field.
 */
package com.quavoro.deonline;

import android.view.View;

class EditExpertCodeBackListener implements View.OnClickListener {

    final ActivityEditExpertCode activity;

    EditExpertCodeBackListener(ActivityEditExpertCode activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ActivityEditExpertCode.instance.finish();
    }

}
