/*
 * Back button handler for the business certificate screen; it finishes the activity held in the
 * static instance field, not the activity passed to the constructor.
 */
package com.quavoro.deonline;

import android.view.View;

class CertificateBackListener implements View.OnClickListener {

    final ActivityBussinessCertificate activity;

    CertificateBackListener(ActivityBussinessCertificate activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ActivityBussinessCertificate.instance.finish();
    }

}
