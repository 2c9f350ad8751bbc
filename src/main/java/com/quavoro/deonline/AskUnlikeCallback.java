/*
 * Applies the server's answer to withdrawing a like on the question screen. The reply is parsed as
 * ResponseEntity<QuestionModel>, and only an OK result swaps the button icon, lowers zanNum by one
 * and clears liked. Any server info or failure text is toasted, and both paths reset supporting
 * and stop the title bar's loading indicator.
 */
package com.quavoro.deonline;

import android.graphics.drawable.Drawable;

import com.quavoro.deonline.bean.QuestionModel;
import com.quavoro.deonline.bean.ResponseEntity;
import com.quavoro.deonline.callback.ResponseCallback;
import com.quavoro.deonline.utils.GsonUtils;
import com.talriza.kit.utils.ui.AlertHelper;
import com.talriza.kit.utils.util.Out;
import com.talriza.kit.utils.util.UrlEncodeUtil;

class AskUnlikeCallback extends ResponseCallback {
	final ActivityProAsk activity;

	AskUnlikeCallback(ActivityProAsk activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(Object t) {
		Out.info("response", t.toString());
		AskUnlikeTypeToken typeToken = new AskUnlikeTypeToken(this);
		ResponseEntity<QuestionModel> response = GsonUtils
				.ConvertResponseEntity(t.toString(), typeToken);
		if (response.isOk()) {
			// The selector drawable is given bounds from its minimum size, because
			// setCompoundDrawables uses whatever bounds the drawable already has.
			Drawable drawable = activity.context.getResources().getDrawable(
					R.drawable.bg_support_selector);
			drawable.setBounds(0, 0, drawable.getMinimumWidth(),
					drawable.getMinimumHeight());
			activity.supportButton.setCompoundDrawables(drawable, null, null, null);
			activity.zanNum--;
			// The clamp keeps the shown count at zero or above: from zanNum 0 the decrement gives
			// -1, which is reset to 0; from 3 it shows 2.
			if (activity.zanNum < 0)
				activity.zanNum = 0;
			activity.supportButton.setText(activity.zanNum + "");
			activity.liked = false;
		}
		String info = response.getInfo();
		if (UrlEncodeUtil.isNotEmpty(info)) {
			AlertHelper.showToast(ActivityProAsk.instance, info);
		}
		activity.supporting = false;
		activity.titleBar.finishLoad();
		super.onSuccess(t);
	}

	@Override
	public void onFailure(Throwable t, String strMsg) {
		// Failure leaves the icon, zanNum and liked untouched.
		super.onFailure(t, strMsg);
		if (UrlEncodeUtil.isNotEmpty(strMsg)) {
			AlertHelper.showToast(ActivityProAsk.instance, strMsg);
		}
		activity.supporting = false;
		activity.titleBar.finishLoad();
	}
}
