/*
 * Closes the PPT screen on click by finishing the static ActivityPPT.instance, not the stored
 * activity field.
 */
package com.quavoro.deonline;

import android.view.View;

/**
 * 点击后关闭页面的侦听器
 */
class PptCloseListener implements View.OnClickListener {

	final ActivityPPT activity;
	
	/**
	 * @param pActivity 活动
	 */
	PptCloseListener(ActivityPPT pActivity) {
		activity = pActivity;
	}

	@Override
	public void onClick(View v) {
		ActivityPPT.instance.finish();
	}

}
