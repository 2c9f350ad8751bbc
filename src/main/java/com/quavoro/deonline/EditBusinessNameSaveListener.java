/*
 * Save handler for the business name edit screen: it returns the typed text to the calling
 * activity as the extra return_company with RESULT_OK, then finishes.
 */
package com.quavoro.deonline;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

class EditBusinessNameSaveListener implements View.OnClickListener {

    final ActivityEditBussinessName activity;

    EditBusinessNameSaveListener(ActivityEditBussinessName activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        intent.putExtra("return_company", activity.nameEdit.getText().toString());
        // setResult must come before finish so that the caller receives the data.
        activity.setResult(Activity.RESULT_OK, intent);

        activity.finish();
    }

}
