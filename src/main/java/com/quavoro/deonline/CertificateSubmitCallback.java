/*
 * HTTP callback for submitting a certificate entry. It parses the body as a ResponseEntity of
 * UserModel; on an ok response it reloads the experience list and dismisses the activity's time
 * picker. Server info and failure messages are toasted on the certificate activity.
 */
package com.quavoro.deonline;

import com.quavoro.deonline.bean.ResponseEntity;
import com.quavoro.deonline.bean.UserModel;
import com.quavoro.deonline.utils.GsonUtils;
import com.talriza.kit.utils.ui.AlertHelper;
import com.talriza.kit.utils.util.Out;
import com.talriza.kit.utils.util.UrlEncodeUtil;

import net.tsz.afinal.http.AjaxCallBack;

class CertificateSubmitCallback extends AjaxCallBack<String> {

	final ActivityExpertCertificate activity;

	CertificateSubmitCallback(final ActivityExpertCertificate activity) {
		this.activity = activity;
	}

	@Override
	public void onLoading(long count, long current) {
		Out.debug("response", current + "/" + count);
	}

	@Override
	public void onSuccess(String t) {
		Out.debug("response", (t == null ? "null" : t));
		ResponseEntity<UserModel> responseEntity = GsonUtils
				.ConvertResponseEntity(t,
						new CertificateSubmitResponseType(this));

		// If the response is not ok, the time picker stays open; only an ok result or a failure
		// closes it.
		if (responseEntity.isOk()) {
			activity.loadExperiences();
			activity.timePicker.dismiss();
		}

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
		// On failure the picker is dismissed unconditionally, after any toast.
		activity.timePicker.dismiss();
	}
}
