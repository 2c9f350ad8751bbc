/*
 * Handles swipe-menu taps on the product list of ActivityMyProduct. Index 0 deletes and index 1
 * edits the product at the tapped position; both do nothing while productAdapter is null. A delete
 * runs only when refreshing is true. It then clears refreshing and saves the position in
 * totalCount for DeleteProductCallback to use. A second delete tap before the reply gets a wait
 * toast.
 */
package com.quavoro.deonline;

import android.content.Intent;

import com.quavoro.deonline.bean.ProductModel;
import com.quavoro.deonline.swipemenu.SwipeMenu;
import com.quavoro.quavoro.pulltorefresh.OnMenuItemClickListener;
import com.talriza.kit.utils.ui.AlertHelper;

/**
 * 我发布的菜单项被点击侦听器
 */
class MyProductItemListener implements OnMenuItemClickListener {

	final ActivityMyProduct activity;
	
	MyProductItemListener(ActivityMyProduct pActivity) {
		activity = pActivity;
	}

	@Override
	public void onMenuItemClick(int pPosition, SwipeMenu pSwipeMenu, int pIndex) {
		switch (pIndex) {
		case 0:
			// 0表示删除
			if (activity.productAdapter != null) {
				ProductModel product = activity.products
						.get(pPosition);

				if (product != null) {
					if (activity.refreshing) {
						activity.titleBar.loading();
						activity.deleteProduct(product.getId());
						activity.refreshing = false;
						activity.totalCount = pPosition;
					} else {
						AlertHelper.showToast(ActivityMyProduct.instance,
								"稍等片刻");
					}
				}
			}

			break;
		case 1:
			// 1表示编辑
			if (activity.productAdapter != null) {
				ProductModel product = activity.products
						.get(pPosition);
				Intent intent = new Intent(ActivityMyProduct.instance,
						ActivityPublishProDetails.class);
				intent.putExtra("TYPE", "EDIT");
				intent.putExtra(ProductModel.getserialVersionUID(), product);
				activity
						.startActivityForResult(
								intent,
								1);
				// currentPage is set from the tapped row's position through toPageCount when the
				// edit screen is opened.
				activity.currentPage = activity.toPageCount(pPosition);
			}
			break;
		}
	}

}
