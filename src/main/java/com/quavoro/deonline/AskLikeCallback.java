/*
 * Turns the server's reply to a question-screen like into screen state. The raw reply is logged
 * and parsed through GsonUtils with AskLikeTypeToken. Only an OK result switches supportButton to
 * the selected heart, adds one to zanNum and sets liked. Both success and failure show any
 * message, clear supporting and end the title bar's loading state, so the next like or unlike
 * request can start.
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

/**
 * Handles the reply to a like request on the question screen, keeping the button icon, count and
 * liked in step with the server.
 */
class AskLikeCallback extends ResponseCallback {
	/**
	 * Question screen whose button, counter and flags this callback writes when the reply arrives.
	 */
	final ActivityProAsk activity;

	AskLikeCallback(ActivityProAsk activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(Object t) {
		Out.info("response", t.toString());
		// A named subclass instance is what lets Gson see the full ResponseEntity<QuestionModel>
		// type at run time.
		AskLikeTypeToken typeToken = new AskLikeTypeToken(this);
		ResponseEntity<QuestionModel> response = GsonUtils
				.ConvertResponseEntity(t.toString(), typeToken);
		if (response.isOk()) {
			Drawable drawable = activity.context.getResources().getDrawable(
					R.drawable.icon_btn_love_selected);
			// setCompoundDrawables draws with the drawable's current bounds, so the icon is first
			// sized to its own minimum width and height.
			drawable.setBounds(0, 0, drawable.getMinimumWidth(),
					drawable.getMinimumHeight());
			activity.supportButton.setCompoundDrawables(drawable, null, null, null);
			activity.zanNum++;
			activity.supportButton.setText(activity.zanNum + "");
			activity.liked = true;
		}
		// The server message is shown for OK and non-OK replies alike, so a refused like still
		// reaches the user.
		String info = response.getInfo();
		if (UrlEncodeUtil.isNotEmpty(info)) {
			AlertHelper.showToast(ActivityProAsk.instance, info);
		}
		// Reset on every reply path, so supporting is never left set once the request has ended.
		activity.supporting = false;
		activity.titleBar.finishLoad();
		super.onSuccess(t);
	}

	@Override
	public void onFailure(Throwable t, String strMsg) {
		// Failure leaves the icon, zanNum and liked as they were; only the message and the busy
		// state are handled.
		super.onFailure(t, strMsg);
		if (UrlEncodeUtil.isNotEmpty(strMsg)) {
			AlertHelper.showToast(ActivityProAsk.instance, strMsg);
		}
		activity.supporting = false;
		activity.titleBar.finishLoad();
	}
}
