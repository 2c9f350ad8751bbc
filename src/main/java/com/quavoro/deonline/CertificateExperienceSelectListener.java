/*
 * Picker callback that hands each experience the user selects straight to the certificate
 * activity's addExperience.
 */
package com.quavoro.deonline;

import com.quavoro.deonline.bean.UserExperienceModel;
import com.quavoro.deonline.optionspicker.ExperienceCallback;

class CertificateExperienceSelectListener implements ExperienceCallback {

	final ActivityExpertCertificate activity;

	CertificateExperienceSelectListener(
			final ActivityExpertCertificate activity) {
		this.activity = activity;
	}

	@Override
	public void onExperienceSelected(UserExperienceModel model) {
		activity.addExperience(model);
	}

}
