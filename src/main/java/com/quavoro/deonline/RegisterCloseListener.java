/*
 * Click listener that closes the registration screen through the static ActivityRegister.instance,
 * which must already be set.
 */
package com.quavoro.deonline;

import android.view.View;

class RegisterCloseListener implements View.OnClickListener {
    final ActivityRegister activity;

    RegisterCloseListener(ActivityRegister activityRegister) {
        activity = activityRegister;
    }

    @Override
    public void onClick(View v) {
        ActivityRegister.instance.finish();
    }
}
