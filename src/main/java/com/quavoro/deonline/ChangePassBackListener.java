/*
 * Back button handler for the change-password screen; it finishes the activity held in the static
 * instance field.
 */
package com.quavoro.deonline;

import android.view.View;

class ChangePassBackListener implements View.OnClickListener {

    final ActivityChangePass activity;

    ChangePassBackListener(ActivityChangePass activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ActivityChangePass.instance.finish();
    }

}
