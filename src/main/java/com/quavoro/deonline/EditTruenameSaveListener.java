/*
 * Save handler for the true-name edit screen: it returns the typed text as the extra
 * change_true_name with RESULT_OK, then finishes.
 */
package com.quavoro.deonline;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

class EditTruenameSaveListener implements View.OnClickListener {

    final ActivityEditTruename activity;

    EditTruenameSaveListener(ActivityEditTruename activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        intent.putExtra("change_true_name", activity.editText.getText()
                .toString());
        // setResult must come before finish so that the caller receives the data.
        activity.setResult(Activity.RESULT_OK, intent);

        activity.finish();
    }

}
