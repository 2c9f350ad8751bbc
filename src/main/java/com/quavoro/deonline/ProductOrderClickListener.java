/*
 * Checks run before offering to order a product, in order. A missing product is reported by a
 * toast. A guest is sent to the login screen and this screen finishes. A user whose id equals the
 * product's creator is refused by a toast. Only when all three checks pass does showOrderDialog
 * run.
 */
package com.quavoro.deonline;

import android.content.Intent;
import android.view.View;

import com.quavoro.deonline.base.MApplication;
import com.talriza.kit.utils.ui.AlertHelper;

class ProductOrderClickListener implements View.OnClickListener {

	final ActivityProduct activity;

	ProductOrderClickListener(ActivityProduct activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.product == null) {
			AlertHelper.showToast(ActivityProduct.instance, "商品数据有误");
		} else if (MApplication.getCurrentUser() == null) {
			Intent intent = new Intent(ActivityProduct.instance,
					ActivityLogIn.class);
			intent.putExtra("YTPE", "");
			activity.startActivity(intent);
			// The product screen is finished right after the login screen starts, so it is not
			// waiting underneath.
			ActivityProduct.instance.finish();
		} else {
			if (MApplication.getCurrentUser().getId()
					.equals(activity.product.getCreateMan())) {
				AlertHelper.showToast(ActivityProduct.instance, "不能预定自己的商品");
			} else {
				activity.showOrderDialog();
			}
		}
	}

}
