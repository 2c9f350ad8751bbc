/*
 * Back button handler for the business type edit screen; it finishes the activity held in the
 * static instance field.
 */
package com.quavoro.deonline;

import android.view.View;

class EditBusinessTypeBackListener implements View.OnClickListener {

    final ActivityEditBussinessType activity;

    EditBusinessTypeBackListener(ActivityEditBussinessType activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ActivityEditBussinessType.instance.finish();
    }

}
