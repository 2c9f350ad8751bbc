/*
 * Click handler that closes the publish-details screen by finishing
 * ActivityPublishProDetails.instance.
 */
package com.quavoro.deonline;

import android.view.View;

class PublishDetailsCloseListener implements View.OnClickListener {
	final ActivityPublishProDetails activity;

	PublishDetailsCloseListener(ActivityPublishProDetails activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		ActivityPublishProDetails.instance.finish();
	}
}
