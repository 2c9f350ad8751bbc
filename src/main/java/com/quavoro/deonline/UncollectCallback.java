/*
 * Handles the reply to removing a question from the collection on ActivityProAsk. An OK reply
 * switches the collect button to the unselected icon, lowers collectNum by one and clears
 * collected. Any server message is shown as a toast. Success and failure both clear the collecting
 * flag and stop the title bar's loading indicator.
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
 * 问答取消收藏回调
 */
class UncollectCallback extends ResponseCallback {

	final ActivityProAsk activity;
	
	UncollectCallback(ActivityProAsk pActivity) {
		activity = pActivity;
	}

	@Override
	public void onSuccess(Object pRObject) {
		Out.info("response", pRObject.toString());
		
		UncollectTypeToken typeToken = new UncollectTypeToken(this);
		ResponseEntity<QuestionModel> model = GsonUtils
				.ConvertResponseEntity(pRObject.toString(), typeToken);
		
		if (model.isOk()) {
			
			Drawable drawable = activity.context.getResources().getDrawable(
					R.drawable.icon_btn_collect_noselected);
			// Bounds must be set for setCompoundDrawables to draw the icon, so they come from the
			// drawable's minimum size.
			drawable.setBounds(0, 0, drawable.getMinimumWidth(),
					drawable.getMinimumHeight());
			activity.collectButton.setCompoundDrawables(drawable, null, null, null);
			
			activity.collectNum--;
			// The count is clamped at zero. For example, 0 drops to -1 and is set back to 0, so
			// the button never shows a negative number.
			if (activity.collectNum < 0) {
				activity.collectNum = 0;
			}
			activity.collectButton.setText(activity.collectNum + "");
			
			activity.collected = false;
		}
		
		String msg = model.getInfo();
		if (UrlEncodeUtil.isNotEmpty(msg)) {
			AlertHelper.showToast(ActivityProAsk.instance, msg);
		}
		
		activity.collecting = false;
		activity.titleBar.finishLoad();
		super.onSuccess(pRObject);
	}

	@Override
	public void onFailure(Throwable error, String strMsg) {
		super.onFailure(error, strMsg);
		if (UrlEncodeUtil.isNotEmpty(strMsg)) {
			AlertHelper.showToast(ActivityProAsk.instance, strMsg);
		}
		activity.collecting = false;
		activity.titleBar.finishLoad();
	}

}
