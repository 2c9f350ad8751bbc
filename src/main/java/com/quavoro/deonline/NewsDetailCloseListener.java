/*
 * Closes the news detail screen on click by finishing the static ActivityNewsDetail.instance, not
 * the stored field.
 */
package com.quavoro.deonline;

import android.view.View;

class NewsDetailCloseListener implements View.OnClickListener {
	
	final ActivityNewsDetail activity;
	
	NewsDetailCloseListener(ActivityNewsDetail pActivity) {
		activity = pActivity;
	}

	@Override
	public void onClick(View v) {
		ActivityNewsDetail.instance.finish();
	}

}
