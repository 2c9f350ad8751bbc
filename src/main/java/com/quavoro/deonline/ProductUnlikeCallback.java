package com.quavoro.deonline;

import android.graphics.drawable.Drawable;

import com.quavoro.deonline.bean.ProductModel;
import com.quavoro.deonline.bean.ResponseEntity;
import com.quavoro.deonline.http.ResponseCallback;
import com.quavoro.deonline.utils.GsonUtils;
import com.talriza.kit.utils.ui.AlertHelper;
import com.talriza.kit.utils.util.Out;
import com.talriza.kit.utils.util.UrlEncodeUtil;

/**
 * Reverses ProductLikeCallback on success: unselected heart icon, count down by one, isLiked set
 * false.
 */
class ProductUnlikeCallback extends ResponseCallback {
	final ActivityProduct activity;

	ProductUnlikeCallback(ActivityProduct activity) {
		this.activity = activity;
	}

	@Override
	public void a(Object t) {
		Out.info("response", t.toString());
		ProductUnlikeTypeToken typeToken = new ProductUnlikeTypeToken(this);
		ResponseEntity<ProductModel> response = GsonUtils
				.ConvertResponseEntity(t.toString(), typeToken);
		if (response.isOk()) {
			Drawable drawable = activity.context.getResources().getDrawable(
					R.drawable.icon_btn_love_noselected);
			drawable.setBounds(0, 0, drawable.getMinimumWidth(),
					drawable.getMinimumHeight());
			activity.likeButton.setCompoundDrawables(drawable, null, null, null);
			activity.likeCount--;
			// Never shows a negative count; with likeCount at 0 the result stays 0.
			if (activity.likeCount < 0) {
				activity.likeCount = 0;
			}
			activity.likeButton.setText(activity.likeCount + "");
			activity.isLiked = false;
		}
		String info = response.getInfo();
		if (UrlEncodeUtil.isNotEmpty(info)) {
			AlertHelper.showToast(ActivityProduct.instance, info);
		}
		// Cleared on both reply paths, so a rejected unlike also ends the in-progress state.
		activity.isLiking = false;
		activity.refreshView.finishLoad();
		super.a(t);
	}

	@Override
	public void a(Throwable t, String strMsg) {
		super.a(t, strMsg);
		if (UrlEncodeUtil.isNotEmpty(strMsg)) {
			AlertHelper.showToast(ActivityProduct.instance, strMsg);
		}
		activity.isLiking = false;
		activity.refreshView.finishLoad();
	}

}
