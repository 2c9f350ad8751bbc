/*
 * Handles the reply to a like on the product screen. The raw reply is parsed as
 * ResponseEntity<ProductModel>. On OK the button gets the selected heart, supportCount goes up by
 * one and supported is set. Server info and failure messages are toasted, and both paths clear
 * supporting and end the title bar's loading state.
 */
package com.quavoro.deonline;

import android.graphics.drawable.Drawable;

import com.quavoro.deonline.bean.ProductModel;
import com.quavoro.deonline.bean.ResponseEntity;
import com.quavoro.deonline.callback.ResponseCallback;
import com.quavoro.deonline.utils.GsonUtils;
import com.talriza.kit.utils.ui.AlertHelper;
import com.talriza.kit.utils.util.Out;
import com.talriza.kit.utils.util.UrlEncodeUtil;

class ProductLikeCallback extends ResponseCallback {
	final ActivityProduct activity;

	ProductLikeCallback(ActivityProduct activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(Object t) {
		Out.info("response", t.toString());
		ProductLikeTypeToken typeToken = new ProductLikeTypeToken(this);
		ResponseEntity<ProductModel> response = GsonUtils
				.ConvertResponseEntity(t.toString(), typeToken);
		if (response.isOk()) {
			Drawable drawable = activity.context.getResources().getDrawable(
					R.drawable.icon_btn_love_selected);
			// setCompoundDrawables uses the drawable's existing bounds, so they are set from its
			// minimum size first.
			drawable.setBounds(0, 0, drawable.getMinimumWidth(),
					drawable.getMinimumHeight());
			activity.supportButton.setCompoundDrawables(drawable, null, null, null);
			// Raised locally without reading a number from the reply: a count of 4 shows 5.
			activity.supportCount++;
			activity.supportButton.setText(activity.supportCount + "");
			activity.supported = true;
		}
		String info = response.getInfo();
		if (UrlEncodeUtil.isNotEmpty(info)) {
			AlertHelper.showToast(ActivityProduct.instance, info);
		}
		// Reset on both success and failure, so supporting is never left set after a reply.
		activity.supporting = false;
		activity.titleBar.finishLoad();
		super.onSuccess(t);
	}

	@Override
	public void onFailure(Throwable t, String strMsg) {
		super.onFailure(t, strMsg);
		if (UrlEncodeUtil.isNotEmpty(strMsg)) {
			AlertHelper.showToast(ActivityProduct.instance, strMsg);
		}
		activity.supporting = false;
		activity.titleBar.finishLoad();
	}
}
