/*
 * Save handler for the expert code edit screen: it returns the typed text to the calling activity
 * as the extra return_code with RESULT_OK, then finishes.
 */
package com.quavoro.deonline;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

class EditExpertCodeSaveListener implements View.OnClickListener {

    final ActivityEditExpertCode activity;

    EditExpertCodeSaveListener(ActivityEditExpertCode activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        intent.putExtra("return_code", activity.editText.getText().toString());
        // setResult must come before finish so that the caller receives the data.
        activity.setResult(Activity.RESULT_OK, intent);

        activity.finish();
    }

}
