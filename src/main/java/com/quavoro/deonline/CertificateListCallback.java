/*
 * HTTP callback for the certificate screen's experience list. It logs progress and the raw body,
 * then parses the body into a ResponseEntity of UserExperienceModel using the
 * CertificateListResponseType token. On an ok response it replaces the activity's experiences and
 * redraws them. Any info from the server and any failure message is shown as a toast on the
 * certificate activity.
 */
package com.quavoro.deonline;

import com.quavoro.deonline.bean.ResponseEntity;
import com.quavoro.deonline.bean.UserExperienceModel;
import com.quavoro.deonline.utils.GsonUtils;
import com.talriza.kit.utils.ui.AlertHelper;
import com.talriza.kit.utils.util.Out;
import com.talriza.kit.utils.util.UrlEncodeUtil;

import net.tsz.afinal.http.AjaxCallBack;

class CertificateListCallback extends AjaxCallBack<String> {

	final ActivityExpertCertificate activity;

	CertificateListCallback(final ActivityExpertCertificate activity) {
		this.activity = activity;
	}

	@Override
	public void onLoading(long count, long current) {
		Out.debug("response", current + "/" + count);
	}

	@Override
	public void onSuccess(String t) {
		Out.debug("response", (t == null ? "null" : t));
		// The TypeToken subclass carries the full generic type, so Gson builds UserExperienceModel
		// items rather than untyped maps.
		ResponseEntity<UserExperienceModel> responseEntity = GsonUtils
				.ConvertResponseEntity(t, new CertificateListResponseType(this));

		if (responseEntity.isOk()) {
			// Replaces the list as a whole rather than merging, then calls showExperiences.
			activity.experiences = responseEntity.getDatas();
			activity.showExperiences();
		}

		// The info toast runs whether or not the response was ok, so messages from the server
		// reach the user in both cases.
		String info = responseEntity.getInfo();
		if (UrlEncodeUtil.isNotEmpty(info)) {
			AlertHelper.showToast(ActivityExpertCertificate.instance, info);
		}
	}

	@Override
	public void onFailure(Throwable t, String strMsg) {
		super.onFailure(t, strMsg);
		if (UrlEncodeUtil.isNotEmpty(strMsg)) {
			AlertHelper.showToast(ActivityExpertCertificate.instance, strMsg);
		}
	}
}
