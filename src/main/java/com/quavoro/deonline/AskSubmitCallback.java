/*
 * Handles the reply to submitting a comment on ActivityProAsk. The raw response is parsed into a
 * ResponseEntity of QuestionModel. An OK reply hides the soft keyboard and the input area, reloads
 * the comments, clears the reply target and raises the comment count by one. On success and
 * failure alike, sending is enabled again, any server or failure message is shown as a toast, and
 * the title bar's loading indicator stops.
 */
package com.quavoro.deonline;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.quavoro.deonline.bean.QuestionModel;
import com.quavoro.deonline.bean.ResponseEntity;
import com.quavoro.deonline.callback.ResponseCallback;
import com.quavoro.deonline.utils.GsonUtils;
import com.talriza.kit.utils.ui.AlertHelper;
import com.talriza.kit.utils.util.Out;
import com.talriza.kit.utils.util.UrlEncodeUtil;

class AskSubmitCallback extends ResponseCallback {

	final ActivityProAsk activity;

	AskSubmitCallback(ActivityProAsk pActivity) {
		activity = pActivity;
	}

	@Override
	public void onSuccess(Object pRObject) {
		Out.info("response", pRObject.toString());
		// The type token carries the full generic type, so GsonUtils can build a ResponseEntity of
		// QuestionModel from the raw string.
		AskSubmitTypeToken typeToken = new AskSubmitTypeToken(this);
		ResponseEntity<QuestionModel> model = GsonUtils
				.ConvertResponseEntity(pRObject.toString(), typeToken);
		
		if (model.isOk()) {
			// 隐藏软键盘
			InputMethodManager imm = (InputMethodManager) activity.getSystemService(
					Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(),
					InputMethodManager.HIDE_NOT_ALWAYS);
			
			activity.inputLayout.setVisibility(View.GONE);
			activity.loadComments();
			// replyType and replyTo are reset so that the next submission does not carry the
			// previous reply target.
			activity.replyType = "";
			activity.replyTo = null;
			activity.commentNum++;
			// The button shows the locally raised count. For example, 4 comments become 5 without
			// refetching the question.
			activity.commentButton.setText(activity.commentNum + "");
		}
		// Send is enabled again after any reply, and in onFailure.
		activity.setSendEnabled(true);

		String msg = model.getInfo();
		
		if (UrlEncodeUtil.isNotEmpty(msg)) {
			AlertHelper.showToast(ActivityProAsk.instance, msg);
		}
		
		activity.titleBar.finishLoad();
		super.onSuccess(pRObject);
	}

	@Override
	public void onFailure(Throwable error, String strMsg) {
		super.onFailure(error, strMsg);
		if (UrlEncodeUtil.isNotEmpty(strMsg)) {
			AlertHelper.showToast(ActivityProAsk.instance, strMsg);
		}
		activity.setSendEnabled(true);
		activity.titleBar.finishLoad();
	}

}
