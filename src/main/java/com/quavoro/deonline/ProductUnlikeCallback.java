/*
 * Parses the reply to an unlike request on the product screen as ResponseEntity<ProductModel>.
 * Only when the reply is OK does it change supportButton, supportCount and supported. Any server
 * info or failure text is toasted. Both paths then clear supporting and end the title bar's
 * loading state, so the user can like or unlike again.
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

/**
 * Reverses ProductLikeCallback on success: unselected heart icon, count down by one, supported set
 * false.
 */
class ProductUnlikeCallback extends ResponseCallback {
	final ActivityProduct activity;

	ProductUnlikeCallback(ActivityProduct activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(Object t) {
		Out.info("response", t.toString());
		ProductUnlikeTypeToken typeToken = new ProductUnlikeTypeToken(this);
		ResponseEntity<ProductModel> response = GsonUtils
				.ConvertResponseEntity(t.toString(), typeToken);
		if (response.isOk()) {
			Drawable drawable = activity.context.getResources().getDrawable(
					R.drawable.icon_btn_love_noselected);
			// setCompoundDrawables uses the drawable's existing bounds, so they are first set from
			// its minimum width and height.
			drawable.setBounds(0, 0, drawable.getMinimumWidth(),
					drawable.getMinimumHeight());
			activity.supportButton.setCompoundDrawables(drawable, null, null, null);
			// From supportCount 5 the button then shows 4.
			activity.supportCount--;
			// Never shows a negative count; with supportCount at 0 the result stays 0.
			if (activity.supportCount < 0) {
				activity.supportCount = 0;
			}
			activity.supportButton.setText(activity.supportCount + "");
			activity.supported = false;
		}
		String info = response.getInfo();
		if (UrlEncodeUtil.isNotEmpty(info)) {
			AlertHelper.showToast(ActivityProduct.instance, info);
		}
		// Reset on every reply path, so supporting is never left set once the request is over.
		activity.supporting = false;
		activity.titleBar.finishLoad();
		super.onSuccess(t);
	}

	@Override
	public void onFailure(Throwable t, String strMsg) {
		// Failure leaves the icon, supportCount and supported as they were.
		super.onFailure(t, strMsg);
		if (UrlEncodeUtil.isNotEmpty(strMsg)) {
			AlertHelper.showToast(ActivityProduct.instance, strMsg);
		}
		activity.supporting = false;
		activity.titleBar.finishLoad();
	}

}
