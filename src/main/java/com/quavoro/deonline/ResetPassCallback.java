/*
 * HTTP callback for the password-reset request. It parses the body as a ResponseEntity of
 * NewsModel, closes the reset screen when the response is ok, and toasts any server info. It
 * re-enables the finish button and ends the title bar's loading on every outcome.
 */
package com.quavoro.deonline;

import com.quavoro.deonline.bean.NewsModel;
import com.quavoro.deonline.bean.ResponseEntity;
import com.quavoro.deonline.utils.GsonUtils;
import com.talriza.kit.utils.ui.AlertHelper;
import com.talriza.kit.utils.util.Out;
import com.talriza.kit.utils.util.UrlEncodeUtil;

import net.tsz.afinal.http.AjaxCallBack;

class ResetPassCallback extends AjaxCallBack<String> {

	final ActivityForgetPass activity;

	ResetPassCallback(final ActivityForgetPass activity) {
		this.activity = activity;
	}

	@Override
	public void onLoading(long count, long current) {
		Out.debug("response", current + "/" + count);
	}

	@Override
	public void onSuccess(String t) {
		Out.debug("response", t);
		ResponseEntity<NewsModel> responseEntity = GsonUtils
				.ConvertResponseEntity(t, new ResetPassResponseType(this));

		if (responseEntity.isOk()) {
			ActivityForgetPass.instance.finish();
		}

		String info = responseEntity.getInfo();
		if (UrlEncodeUtil.isNotEmpty(info)) {
			AlertHelper.showToast(ActivityForgetPass.instance, info);
		}

		// The button is re-enabled on both ok and not-ok results, so a rejected request can be
		// tried again.
		activity.finishButton.setEnabled(true);
		activity.titleBar.finishLoad();
	}

	@Override
	public void onFailure(Throwable t, String strMsg) {
		// A failure only logs strMsg; unlike the success path, it shows no toast.
		super.onFailure(t, strMsg);
		Out.debug("response", strMsg);
		activity.finishButton.setEnabled(true);
		activity.titleBar.finishLoad();
	}
}
