/*
 * Response callback for the product list. It parses the body into a ResponseEntity of ProductModel
 * and, on an ok response, merges or replaces the activity's products depending on loadingMore. It
 * then updates or creates the list adapter, shows or hides the empty-state view, moves the page
 * counters and ends the title bar's loading indicator.
 */
package com.quavoro.deonline;

import com.quavoro.deonline.adapter.ProductListAdapter;
import com.quavoro.deonline.bean.ProductModel;
import com.quavoro.deonline.bean.ResponseEntity;
import com.quavoro.deonline.callback.ResponseCallback;
import com.quavoro.deonline.utils.GsonUtils;
import com.talriza.kit.utils.ui.AlertHelper;
import com.talriza.kit.utils.util.Out;

import java.util.List;

class ProductListCallback extends ResponseCallback {

	final ActivityExpertProduct activity;

	ProductListCallback(final ActivityExpertProduct activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(Object t) {
		Out.info("onSuccess", t.toString());

		// Parsing uses the ProductListResponseType token, so the items come back as ProductModel
		// objects.
		ProductListResponseType type = new ProductListResponseType(this);
		ResponseEntity<ProductModel> entity = GsonUtils.ConvertResponseEntity(
				t.toString(), type);
		if (entity.isOk()) {
			List<ProductModel> productModels = entity.getDatas();
			// While a load-more is in progress, the new items go to mergeProducts; otherwise the
			// list is replaced whole.
			if (activity.loadingMore) {
				activity.mergeProducts(productModels);
			} else {
				activity.products = productModels;
			}

			// The adapter is created once, using the activity's dp and itemWidth at that moment,
			// and set on the list view. Later responses reuse it and only swap its data, so those
			// layout values stay fixed.
			if (activity.adapter != null) {
				activity.adapter.setProducts(activity.products);
				activity.adapter.notifyDataSetChanged();
			} else {
				activity.adapter = new ProductListAdapter(
						ActivityExpertProduct.instance, activity.products,
						activity.dp, activity.itemWidth);
				activity.listView.setAdapter(activity.adapter);
			}

			// pointView is shown only when the list is null or empty: a result of 0 items shows
			// it, and 3 items hide it.
			if (activity.products != null && activity.products.size() > 0) {
				activity.pointView.setVisibility(android.view.View.GONE);
			} else {
				activity.pointView.setVisibility(android.view.View.VISIBLE);
			}
			// currentPage takes the old totalPages before totalPages is overwritten with the new
			// count, so these two lines must stay in this order.
			activity.currentPage = activity.totalPages;
			// The server's page count bounds the next load-more.
			activity.totalPages = entity.getPagecount();
			activity.titleBar.finishLoad();
		}
		super.onSuccess(t);
	}

	@Override
	public void onFailure(Throwable t, String strMsg) {
		// The failure path sets currentPage the same way, toasts strMsg, and ends the loading
		// indicator.
		activity.currentPage = activity.totalPages;
		AlertHelper.showToast(ActivityExpertProduct.instance, strMsg);
		activity.titleBar.finishLoad();
		super.onFailure(t, strMsg);
	}

}
