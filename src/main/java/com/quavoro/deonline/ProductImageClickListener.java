/*
 * Click handler shared by the product screen's picture thumbnails. The clicked view's position in
 * picViews picks the page the image pager opens on.
 */
package com.quavoro.deonline;

import android.view.View;

class ProductImageClickListener implements View.OnClickListener {

	final ActivityProduct activity;

	ProductImageClickListener(ActivityProduct activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// The first three image views open the pager at positions 0 to 2; other views are ignored.
		if (v == activity.picViews.get(0)) {
			// Views are matched by reference in order. picUrls must line up with picViews by
			// index, and picViews needs three entries for clicks that miss the earlier views.
			activity.openImagePager(0, activity.picUrls, null, null);
		} else if (v == activity.picViews.get(1)) {
			activity.openImagePager(1, activity.picUrls, null, null);
		} else if (v == activity.picViews.get(2)) {
			activity.openImagePager(2, activity.picUrls, null, null);
		}
	}

}
