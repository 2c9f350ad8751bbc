/*
 * Submit button handler for the business certificate screen: only when validateInput returns true
 * is userModel uploaded together with imagePath; otherwise nothing is sent.
 */
package com.quavoro.deonline;

import android.view.View;

class CertificateSubmitListener implements View.OnClickListener {

    final ActivityBussinessCertificate activity;

    CertificateSubmitListener(ActivityBussinessCertificate activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        if (activity.validateInput()) {
            activity.uploadStoreInfo(activity.userModel, activity.imagePath);
        }
    }

}
