/*
 * Shared click handler for the ask screen's picture thumbnails. It maps the clicked view to its
 * index in imageViews.
 */
package com.quavoro.deonline;

import android.view.View;

/**
 * 问答图片被点击侦听器
 */
class ProAskImageClickListener implements View.OnClickListener {
	
	final ActivityProAsk activity;
	
	ProAskImageClickListener(ActivityProAsk pActivity) {
		activity = pActivity;
	}

	@Override
	public void onClick(View v) {
		// Opens the image pager at the index of the clicked image view. Views other than the first
		// three are ignored.
		if(v == activity.imageViews.get(0)){
			// Views are compared by reference, and the whole imageUrls list goes with the index,
			// so imageUrls must follow the order of imageViews. A click that misses the first view
			// reaches get(1) and get(2), so imageViews needs at least three entries.
			activity.openImagePager(0,activity.imageUrls,null,null);
		}else if(v == activity.imageViews.get(1)){
			activity.openImagePager(1,activity.imageUrls,null,null);
		}else if(v == activity.imageViews.get(2)){
			activity.openImagePager(2,activity.imageUrls,null,null);
		}
	}

}
