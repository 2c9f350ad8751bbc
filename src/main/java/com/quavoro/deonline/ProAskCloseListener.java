/*
 * Closes the question screen on click by finishing the static ActivityProAsk.instance, not the
 * stored field.
 */
package com.quavoro.deonline;

import android.view.View;

class ProAskCloseListener implements View.OnClickListener {

	final ActivityProAsk activity;
	
	ProAskCloseListener(ActivityProAsk pActivity) {
		activity = pActivity;
	}

	@Override
	public void onClick(View v) {
		ActivityProAsk.instance.finish();
	}

}
