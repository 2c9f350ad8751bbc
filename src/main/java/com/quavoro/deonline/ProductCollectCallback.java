/*
 * Applies the server's answer to a collect request on the product screen. The reply is logged and
 * parsed as ResponseEntity<ProductModel>. An OK result shows the selected collect icon, adds one
 * to collectCount and sets collected. Server info or failure text is toasted, and both success and
 * failure clear collecting and end the title bar's loading state.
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

class ProductCollectCallback extends ResponseCallback {
	final ActivityProduct activity;

	ProductCollectCallback(ActivityProduct activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(Object t) {
		Out.info("response", t.toString());
		ProductCollectTypeToken typeToken = new ProductCollectTypeToken(this);
		ResponseEntity<ProductModel> response = GsonUtils
				.ConvertResponseEntity(t.toString(), typeToken);
		if (response.isOk()) {
			Drawable drawable = activity.context.getResources().getDrawable(
					R.drawable.icon_btn_collect_selected);
			// Bounds are set before setCompoundDrawables, which draws with the drawable's existing
			// bounds.
			drawable.setBounds(0, 0, drawable.getMinimumWidth(),
					drawable.getMinimumHeight());
			activity.collectButton.setCompoundDrawables(drawable, null, null, null);
			// The count is raised locally rather than read from the reply: from 7 the button shows
			// 8.
			activity.collectCount++;
			activity.collectButton.setText(activity.collectCount + "");
			activity.collected = true;
		}
		// Shown on OK and non-OK replies alike.
		String info = response.getInfo();
		if (UrlEncodeUtil.isNotEmpty(info)) {
			AlertHelper.showToast(ActivityProduct.instance, info);
		}
		// Reset on both reply paths, so collecting never stays set after the request ends.
		activity.collecting = false;
		activity.titleBar.finishLoad();
		super.onSuccess(t);
	}

	@Override
	public void onFailure(Throwable t, String strMsg) {
		super.onFailure(t, strMsg);
		if (UrlEncodeUtil.isNotEmpty(strMsg)) {
			AlertHelper.showToast(ActivityProduct.instance, strMsg);
		}
		activity.collecting = false;
		activity.titleBar.finishLoad();
	}
}
