/*
 * Handles the reply to collecting a question on ActivityProAsk. An OK reply switches the collect
 * button to the selected icon, raises collectNum by one and sets collected. Any server message is
 * shown as a toast. Success and failure both clear the collecting flag and stop the title bar's
 * loading indicator.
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
 * 问答收藏回调
 */
class CollectCallback extends ResponseCallback {

	final ActivityProAsk activity;
	
	CollectCallback(ActivityProAsk pActivity) {
		activity = pActivity;
	}

	@Override
	public void onSuccess(Object pRObject) {
		Out.info("response", pRObject.toString());
		
		CollectTypeToken typeToken = new CollectTypeToken(this);
		ResponseEntity<QuestionModel> model = GsonUtils
				.ConvertResponseEntity(pRObject.toString(), typeToken);
		
		if (model.isOk()) {
			
			Drawable drawable = activity.context.getResources().getDrawable(
					R.drawable.icon_btn_collect_selected);
			// setCompoundDrawables draws nothing unless the drawable has bounds, so they are taken
			// from its minimum width and height.
			drawable.setBounds(0, 0, drawable.getMinimumWidth(),
					drawable.getMinimumHeight());
			activity.collectButton.setCompoundDrawables(drawable, null, null, null);
			
			// The shown count is updated locally from collectNum; the question is not reloaded
			// here.
			activity.collectNum++;
			activity.collectButton.setText(activity.collectNum + "");
			
			activity.collected = true;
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
