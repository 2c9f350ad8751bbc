/*
 * Applies a page of collected products from the server to ActivityMyCollect, through productList
 * and productAdapter. On an OK reply, maxPage takes the server's page count, loadingMore is
 * cleared and super.onSuccess runs. A reply that is not OK changes none of this state.
 */
package com.quavoro.deonline;

import com.quavoro.deonline.bean.ProductModel;
import com.quavoro.deonline.bean.ResponseEntity;
import com.quavoro.deonline.callback.ResponseCallback;
import com.quavoro.deonline.utils.GsonUtils;
import com.google.gson.reflect.TypeToken;
import com.talriza.kit.utils.util.Out;

import java.util.List;

// 我的收藏，商品回调类
class MyCollectProductCallback extends ResponseCallback {

	final ActivityMyCollect activity;

	MyCollectProductCallback(ActivityMyCollect activityMyCollect) {
		this.activity = activityMyCollect;
	}

	@Override
	public void onSuccess(Object t) {
		Out.info(t.toString());
		TypeToken<ResponseEntity<ProductModel>> typeToken = new MyCollectProductTypeToken(
				this);
		ResponseEntity<ProductModel> responseEntity = GsonUtils
				.ConvertResponseEntity(t.toString(), typeToken);
		if (responseEntity.isOk()) {
			List<ProductModel> productModels = responseEntity.getDatas();

			// maxPage is taken from this reply on both the load-more and the fresh-load paths.
			activity.maxPage = responseEntity.getPagecount();
			// Load-more appends to productList; a fresh load replaces it and reattaches
			// productAdapter.
			if (activity.loadingMore) {
				activity.mergeProducts(productModels);
				activity.productAdapter.setProducts(activity.productList);
				activity.productAdapter.notifyDataSetChanged();
			} else {
				activity.productList = productModels;
				activity.productAdapter.setProducts(activity.productList);
				activity.listView.setAdapter(activity.productAdapter);
			}
			activity.loadingMore = false;
			super.onSuccess(t);
		}
	}

	@Override
	public void onFailure(Throwable t, String strMsg) {
		// super.onFailure runs first. The adapter and list view are then rebuilt from productList
		// as it stood before the request.
		super.onFailure(t, strMsg);
		activity.productAdapter.setProducts(activity.productList);
		activity.listView.setAdapter(activity.productAdapter);
		activity.productAdapter.notifyDataSetChanged();
	}

}
