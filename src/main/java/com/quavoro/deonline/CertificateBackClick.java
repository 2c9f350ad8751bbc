/*
 * Click handler that closes the certificate screen by finishing the static
 * ActivityExpertCertificate.instance, not the activity it was built with.
 */
package com.quavoro.deonline;

import android.view.View;

class CertificateBackClick implements View.OnClickListener {

	final ActivityExpertCertificate activity;

	CertificateBackClick(final ActivityExpertCertificate activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		ActivityExpertCertificate.instance.finish();
	}

}
