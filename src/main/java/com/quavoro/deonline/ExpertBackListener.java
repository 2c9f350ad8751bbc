/*
 * Back button handler for the expert profile screen; it finishes the activity held in the static
 * instance field.
 */
package com.quavoro.deonline;

import android.view.View;

class ExpertBackListener implements View.OnClickListener {

    final ActivityExpert activity;

    ExpertBackListener(ActivityExpert activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ActivityExpert.instance.finish();
    }

}
