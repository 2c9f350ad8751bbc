/*
 * Click listener that closes the user data screen through the static ActivityUserData.instance,
 * which must already be set.
 */
package com.quavoro.deonline;

import android.view.View;

class UserDataCloseListener implements View.OnClickListener {
    final ActivityUserData activity;

    UserDataCloseListener(ActivityUserData activityUserData) {
        activity = activityUserData;
    }

    @Override
    public void onClick(View v) {
        ActivityUserData.instance.finish();
    }
}
