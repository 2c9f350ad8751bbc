/*
 * Parses a product list reply into ActivityMyProduct's shared fields and redraws its list. The
 * activity must set loadingMore before sending the request, because that flag decides between
 * merge and replace. This callback never clears it.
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

import java.util.List;

/**
 * 产品列表回调
 */
class MyProductListCallback extends ResponseCallback {
	
	/**
	 * Handles a product list page: a load-more result is merged into the list, any other result
	 * replaces it.
	 */
	final ActivityMyProduct activity;
	
	MyProductListCallback(ActivityMyProduct pActivity) {
		activity = pActivity;
	}

	@Override
	public void onSuccess(Object pRObject) {
		Out.info("onSuccess", pRObject.toString());
		
		// The token fixes the parse target as ResponseEntity<ProductModel> and is built with this
		// callback.
		ProductListTypeToken typeToken = new ProductListTypeToken(this);
		ResponseEntity<ProductModel> obj = GsonUtils.ConvertResponseEntity(pRObject.toString(), typeToken);
		
		// On a response that is not OK, the list, currentPage and title bar loading are left
		// untouched.
		if (obj.isOk()) {
			List<ProductModel> products = obj.getDatas();
			
			if(activity.loadingMore){
				// mergeProducts must leave the combined list in activity.products, because the
				// adapter is handed that field right after.
				activity.mergeProducts(products);
			}else{
				// A null datas value is stored as it is; the pointView check below treats null as
				// empty.
				activity.products = products;
			}

			// The adapter is created on the first successful load. Later loads give it the new
			// list and redraw.
			if (activity.productAdapter != null) {
				activity.productAdapter.setProducts(activity.products);
				activity.productAdapter.notifyDataSetChanged();
			} else {
				activity.productAdapter = new ProductAdapter(
						ActivityMyProduct.instance, activity.products,
						activity.density, activity.itemWidth);
				activity.listView.setAdapter(activity.productAdapter);
			}

			// pointView is shown only when the list is null or empty.
			if (activity.products != null && activity.products.size() > 0) {
				activity.pointView.setVisibility(View.GONE);
			} else {
				activity.pointView.setVisibility(View.VISIBLE);
			}
			
			// onFailure sets this too, so a finished request leaves currentPage at maxPage.
			activity.currentPage = activity.maxPage;
			// The server's page count bounds further load-more requests.
			activity.maxPage = obj.getPagecount();
			activity.titleBar.finishLoad();
		}
		// The base class sees every reply, whether or not it is OK.
		super.onSuccess(pRObject);
	}
	
	@Override
	public void onFailure(Throwable error, String strMsg) {
		// This is the same copy as in onSuccess, where it runs before maxPage is refreshed. With
		// maxPage 3 and a reply pagecount of 5, currentPage becomes 3 and maxPage becomes 5.
		activity.currentPage = activity.maxPage;
		// strMsg is shown as given, without the emptiness check that the collect callbacks use.
		AlertHelper.showToast(ActivityMyProduct.instance, strMsg);
		activity.titleBar.finishLoad();
		super.onFailure(error, strMsg);
	}

}
