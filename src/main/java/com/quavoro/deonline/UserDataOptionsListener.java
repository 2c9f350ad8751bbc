/*
 * When the gender picker reports a choice, only the first column index is used. The matching label
 * is shown, saved locally and uploaded.
 */
package com.quavoro.deonline;

import com.quavoro.deonline.optionspicker.OnOptionSelectedListener;

class UserDataOptionsListener implements
        OnOptionSelectedListener {
    final ActivityUserData activity;

    UserDataOptionsListener(ActivityUserData activityUserData) {
        activity = activityUserData;
    }

    @Override
    public void onOptionSelected(int option1, int option2, int option3) {
        // option1 must lie within genderOptions' range; option2 and option3 are ignored.
        String gender = activity.genderOptions.get(option1);
        activity.genderText.setText(gender);
        activity.saveUserInfo();
        activity.uploadUserInfo(activity.userModel, null);
    }
}
