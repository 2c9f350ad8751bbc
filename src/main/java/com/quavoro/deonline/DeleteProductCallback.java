/*
 * Handles the reply to deleting one product from ActivityMyProduct. A reply that parses but is not
 * OK goes through onFailure with the server's info text. On success the saved row is removed from
 * the activity's products, and the adapter is refreshed, or created if it does not exist yet.
 * pointView is shown only when no products remain, and a toast confirms the deletion. Both paths
 * set refreshing back to true, and MyProductItemListener checks that flag before starting another
 * delete.
 */
package com.quavoro.deonline;

import android.view.View;

import com.quavoro.deonline.adapter.ProductAdapter;
import com.quavoro.deonline.bean.ProductModel;
import com.quavoro.deonline.bean.ResponseEntity;
import com.quavoro.deonline.callback.ResponseCallback;
import com.quavoro.deonline.utils.GsonUtils;
import com.talriza.kit.utils.ui.AlertHelper;
import com.talriza.kit.utils.util.Out;

/**
 * 删除产品回调
 */
class DeleteProductCallback extends ResponseCallback {
	
	final ActivityMyProduct activity;
	
	DeleteProductCallback(ActivityMyProduct pActivity) {
		activity = pActivity;
	}

	/**
	 * Removes the row at totalCount, the position saved when delete was tapped. The list must not
	 * change between the tap and this response. A reply that is not OK is a failure.
	 */
	@Override
	public void onSuccess(Object pRObject) {
		Out.info("response", pRObject.toString());
		ResponseEntity<ProductModel> entity = GsonUtils.ConvertResponseEntity(pRObject.toString(),
				new DeleteProductTypeToken(this));
		if (!entity.isOk()) {
			onFailure(null, entity.getInfo());
			return;
		}
		activity.products.remove(activity.totalCount);

		if (activity.productAdapter != null) {
			activity.productAdapter.setProducts(activity.products);
			activity.productAdapter.notifyDataSetChanged();
		} else {
			// The adapter is created here only when none exists yet, using the activity's density
			// and itemWidth.
			activity.productAdapter = new ProductAdapter(
					ActivityMyProduct.instance, activity.products,
					activity.density, activity.itemWidth);
			activity.listView.setAdapter(activity.productAdapter);
		}

		activity.listView.setAdapter(activity.productAdapter);

		// pointView becomes visible once the list is empty. For example, deleting the only
		// remaining product leaves size 0 and shows it.
		if (activity.products != null && activity.products.size() > 0) {
			activity.pointView.setVisibility(View.GONE);
		} else {
			activity.pointView.setVisibility(View.VISIBLE);
		}
		activity.refreshing = true;
		activity.titleBar.finishLoad();
		AlertHelper.showToast(ActivityMyProduct.instance, "删除成功");
		super.onSuccess(pRObject);
	}
	
	@Override
	public void onFailure(Throwable error, String strMsg) {
		Out.info("response", strMsg);
		AlertHelper.showToast(ActivityMyProduct.instance, strMsg);
		activity.titleBar.finishLoad();
		activity.refreshing = true;
		super.onFailure(error, strMsg);
	}

}
