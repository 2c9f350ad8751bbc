/*
 * Handles deleting an entry, by index, from the certificate screen's experience list.
 */
package com.quavoro.deonline;

import com.quavoro.deonline.listener.IndexListener;
import com.talriza.kit.utils.util.UrlEncodeUtil;

class CertificateItemListener implements IndexListener {

	final ActivityExpertCertificate activity;

	CertificateItemListener(final ActivityExpertCertificate activity) {
		this.activity = activity;
	}

	@Override
	public void onDelete(int index) {
		// An entry with a non-empty id is deleted through deleteExperience by that id. An entry
		// with no id is removed from the in-memory list at the same index, and the list is redrawn
		// at once.
		String timeId = activity.experiences.get(index).getId();
		if (UrlEncodeUtil.isNotEmpty(timeId)) {
			activity.deleteExperience(timeId);
		} else {
			activity.experiences.remove(index);
			activity.showExperiences();
		}
	}
}
