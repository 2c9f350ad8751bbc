/*
 * Back button handler for the business name edit screen; it finishes the activity held in the
 * static instance field.
 */
package com.quavoro.deonline;

import android.view.View;

class EditBusinessNameBackListener implements View.OnClickListener {

    final ActivityEditBussinessName activity;

    EditBusinessNameBackListener(ActivityEditBussinessName activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ActivityEditBussinessName.instance.finish();
    }

}
