/*
 * Option-picker listener that writes the chosen gender text into the certificate screen's gender
 * view.
 */
package com.quavoro.deonline;

import com.quavoro.deonline.optionspicker.OnOptionSelectedListener;

class CertificateSpinnerListener implements OnOptionSelectedListener {

	final ActivityExpertCertificate activity;

	CertificateSpinnerListener(final ActivityExpertCertificate activity) {
		this.activity = activity;
	}

	@Override
	public void onOptionSelected(int position1, int position2, int position3) {
		// Only the first column index is used, and it must be a valid index into genderOptions;
		// position2 and position3 are ignored.
		String str = activity.genderOptions.get(position1);
		activity.genderView.setText(str);
	}

}
