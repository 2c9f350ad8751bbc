/*
 * Submit button handler: the activity's current user is submitted only when validateInput returns
 * true; otherwise nothing is sent.
 */
package com.quavoro.deonline;

import android.view.View;

class CertificateSubmitClick implements View.OnClickListener {

	final ActivityExpertCertificate activity;

	CertificateSubmitClick(final ActivityExpertCertificate activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.validateInput()) {
			activity.submitCertificate(activity.user);
		}
	}

}
