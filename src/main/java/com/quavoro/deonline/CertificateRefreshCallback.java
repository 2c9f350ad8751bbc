/*
 * HTTP callback that parses the body as a ResponseEntity of UserModel and, when the response is
 * ok, asks the certificate activity to reload its experience list. Info from the server and
 * failure messages are toasted on the certificate activity.
 */
package com.quavoro.deonline;

import com.quavoro.deonline.bean.ResponseEntity;
import com.quavoro.deonline.bean.UserModel;
import com.quavoro.deonline.utils.GsonUtils;
import com.talriza.kit.utils.ui.AlertHelper;
import com.talriza.kit.utils.util.Out;
import com.talriza.kit.utils.util.UrlEncodeUtil;

import net.tsz.afinal.http.AjaxCallBack;

class CertificateRefreshCallback extends AjaxCallBack<String> {

	final ActivityExpertCertificate activity;

	CertificateRefreshCallback(final ActivityExpertCertificate activity) {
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
						new CertificateRefreshResponseType(this));

		// The parsed user model is never used; only the ok flag and the info string are read from
		// the response.
		if (responseEntity.isOk()) {
			activity.loadExperiences();
		}

		String info = responseEntity.getInfo();
		if (UrlEncodeUtil.isNotEmpty(info)) {
			AlertHelper.showToast(ActivityExpertCertificate.instance, info);
		}
	}

	@Override
	public void onFailure(Throwable t, String strMsg) {
		// The base class handles the failure first, then the message is toasted only if it is
		// non-empty.
		super.onFailure(t, strMsg);
		if (UrlEncodeUtil.isNotEmpty(strMsg)) {
			AlertHelper.showToast(ActivityExpertCertificate.instance, strMsg);
		}
	}
}
