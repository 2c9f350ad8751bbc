/*
 * Loads the question shown on ActivityProAsk. The response is parsed into a ResponseEntity of
 * QuestionModel. An OK reply stores its data in activity.question and renders it, but an OK reply
 * without data closes the screen. Any server message or failure text is shown as a toast, and both
 * paths hide the progress display.
 */
package com.quavoro.deonline;

import com.quavoro.deonline.bean.QuestionModel;
import com.quavoro.deonline.bean.ResponseEntity;
import com.quavoro.deonline.callback.ResponseCallback;
import com.quavoro.deonline.utils.GsonUtils;
import com.talriza.kit.utils.ui.AlertHelper;
import com.talriza.kit.utils.util.Out;
import com.talriza.kit.utils.util.UrlEncodeUtil;

class QuestionLoadCallback extends ResponseCallback {

	final ActivityProAsk activity;

	QuestionLoadCallback(ActivityProAsk pActivity) {
		activity = pActivity;
	}

	@Override
	public void onSuccess(Object pRObject) {
		Out.info("response", pRObject.toString());
		QuestionLoadTypeToken typeToken = new QuestionLoadTypeToken(this);
		ResponseEntity<QuestionModel> model = GsonUtils
				.ConvertResponseEntity(pRObject.toString(), typeToken);

		if (model.isOk()) {
			activity.question = model.getData();
			if (activity.question != null) {
				activity.renderQuestion();
			} else {
				// With no question there is nothing to render, so the page is finished instead of
				// calling renderQuestion.
				ActivityProAsk.instance.finish();
			}
		}

		String msg = model.getInfo();
		if (UrlEncodeUtil.isNotEmpty(msg)) {
			AlertHelper.showToast(ActivityProAsk.instance, msg);
		}

		activity.showProgress(false);
		super.onSuccess(pRObject);
	}

	@Override
	public void onFailure(Throwable error, String strMsg) {
		super.onFailure(error, strMsg);
		if (UrlEncodeUtil.isNotEmpty(strMsg)) {
			AlertHelper.showToast(ActivityProAsk.instance, strMsg);
		}
		activity.showProgress(false);
	}

}
