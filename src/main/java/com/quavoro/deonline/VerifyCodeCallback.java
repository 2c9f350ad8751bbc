/*
 * HTTP callback for requesting a verification code. An ok response starts the countdown and shows
 * a fixed confirmation toast, and the title bar's loading ends on every outcome.
 */
package com.quavoro.deonline;

import com.quavoro.deonline.bean.NewsModel;
import com.quavoro.deonline.bean.ResponseEntity;
import com.quavoro.deonline.utils.GsonUtils;
import com.talriza.kit.utils.ui.AlertHelper;
import com.talriza.kit.utils.util.Out;

import net.tsz.afinal.http.AjaxCallBack;

class VerifyCodeCallback extends AjaxCallBack<String> {

	final ActivityForgetPass activity;

	VerifyCodeCallback(final ActivityForgetPass activity) {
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
				.ConvertResponseEntity(t, new VerifyCodeResponseType(this));

		// A not-ok response shows nothing, because info is never read here, and the countdown does
		// not start, so the code button stays as it was.
		if (responseEntity.isOk()) {
			activity.startCountdown();
			AlertHelper.showToast(ActivityForgetPass.instance, "**验证码已发送**");
		}

		activity.titleBar.finishLoad();
	}

	@Override
	public void onFailure(Throwable t, String strMsg) {
		// A failure only logs strMsg before ending the loading indicator.
		super.onFailure(t, strMsg);
		Out.debug("response", strMsg);
		activity.titleBar.finishLoad();
	}

}
