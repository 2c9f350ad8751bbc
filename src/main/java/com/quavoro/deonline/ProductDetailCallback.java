/*
 * Loads the product screen's data. An OK ResponseEntity<ProductModel> reply stores getData in
 * activity.product, renders it, and then requests the comments. Info or failure text is toasted,
 * and the progress display is turned off on both paths.
 */
package com.quavoro.deonline;

import com.quavoro.deonline.bean.ProductModel;
import com.quavoro.deonline.bean.ResponseEntity;
import com.quavoro.deonline.callback.ResponseCallback;
import com.quavoro.deonline.utils.GsonUtils;
import com.talriza.kit.utils.ui.AlertHelper;
import com.talriza.kit.utils.util.Out;
import com.talriza.kit.utils.util.UrlEncodeUtil;

class ProductDetailCallback extends ResponseCallback {

	final ActivityProduct activity;

	ProductDetailCallback(ActivityProduct activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(Object t) {
		Out.info("response", t.toString());
		ProductDetailTypeToken typeToken = new ProductDetailTypeToken(this);
		ResponseEntity<ProductModel> result = GsonUtils
				.ConvertResponseEntity(t.toString(), typeToken);
		if (result.isOk()) {
			// Comments are requested only after a successful detail load; a non-OK reply leaves
			// product as it was and loads no comments.
			activity.product = result.getData();
			activity.renderProduct();
			activity.loadComments();
		}
		// 载入提示
		String info = result.getInfo();
		if (UrlEncodeUtil.isNotEmpty(info)) {
			AlertHelper.showToast(ActivityProduct.instance, info);
		}
		// Progress is turned off after any toast, whether or not the reply was OK.
		activity.showProgress(false);

		super.onSuccess(t);
	}

	@Override
	public void onFailure(Throwable t, String strMsg) {
		super.onFailure(t, strMsg);
		if (UrlEncodeUtil.isNotEmpty(strMsg)) {
			AlertHelper.showToast(ActivityProduct.instance, strMsg);
		}
		activity.showProgress(false);
	}

}
