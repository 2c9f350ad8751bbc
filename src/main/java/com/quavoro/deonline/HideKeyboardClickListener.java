/*
 * Click handler on the ask screen that toggles the soft keyboard with HIDE_NOT_ALWAYS and then
 * finishes the ask activity through its static activity reference.
 */
package com.quavoro.deonline;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

class HideKeyboardClickListener implements View.OnClickListener {
    final ActivityAsk activity;

    HideKeyboardClickListener(ActivityAsk activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        InputMethodManager imm = (InputMethodManager) activity
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(0,
                InputMethodManager.HIDE_NOT_ALWAYS);
        ActivityAsk.activity.finish();
    }

}
