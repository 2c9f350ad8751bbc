/*
 * Click handler that closes the feedback screen by finishing the static ActivityFeedback.instance
 * rather than the stored activity.
 */
package com.quavoro.deonline;

import android.view.View;

class FeedbackBackClick implements View.OnClickListener {

	final ActivityFeedback activity;

	FeedbackBackClick(final ActivityFeedback activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		ActivityFeedback.instance.finish();
	}

}
