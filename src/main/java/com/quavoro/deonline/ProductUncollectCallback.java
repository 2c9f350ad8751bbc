/*
 * Parses the reply to an uncollect request as ResponseEntity<ProductModel>. Only an OK reply
 * changes collectButton and the collected state; a non-OK reply changes nothing but the toast.
 * Both success and failure show any message, clear collecting and end the title bar's loading
 * state, so a new collect or uncollect can follow.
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
 * Reverses ProductCollectCallback on success: unselected collect icon, count down by one,
 * collected set false.
 */
class ProductUncollectCallback extends ResponseCallback {
	final ActivityProduct activity;

	ProductUncollectCallback(ActivityProduct activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(Object t) {
		Out.info("response", t.toString());
		ProductUncollectTypeToken typeToken = new ProductUncollectTypeToken(this);
		ResponseEntity<ProductModel> response = GsonUtils
				.ConvertResponseEntity(t.toString(), typeToken);
		if (response.isOk()) {
			Drawable drawable = activity.context.getResources().getDrawable(
					R.drawable.icon_btn_collect_noselected);
			// Bounds come from the drawable's minimum size, because setCompoundDrawables draws
			// with whatever bounds it already has.
			drawable.setBounds(0, 0, drawable.getMinimumWidth(),
					drawable.getMinimumHeight());
			activity.collectButton.setCompoundDrawables(drawable, null, null, null);
			activity.collectCount--;
			// The clamp keeps the count at zero or above: collectCount 0 becomes -1 after the
			// decrement and is reset to 0, so the button never shows a negative number.
			if (activity.collectCount < 0) {
				activity.collectCount = 0;
			}
			activity.collectButton.setText(activity.collectCount + "");
			activity.collected = false;
		}
		String info = response.getInfo();
		if (UrlEncodeUtil.isNotEmpty(info)) {
			AlertHelper.showToast(ActivityProduct.instance, info);
		}
		activity.collecting = false;
		activity.titleBar.finishLoad();
		super.onSuccess(t);
	}

	@Override
	public void onFailure(Throwable t, String strMsg) {
		// Failure leaves the icon, collectCount and collected unchanged; only the message and the
		// busy state are handled.
		super.onFailure(t, strMsg);
		if (UrlEncodeUtil.isNotEmpty(strMsg)) {
			AlertHelper.showToast(ActivityProduct.instance, strMsg);
		}
		activity.collecting = false;
		activity.titleBar.finishLoad();
	}
}
