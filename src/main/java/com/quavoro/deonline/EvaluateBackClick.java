/*
 * Click handler that closes the evaluation screen by finishing the static
 * ActivityGetEvaluate.instance, not the stored activity.
 */
package com.quavoro.deonline;

import android.view.View;

class EvaluateBackClick implements View.OnClickListener {

	final ActivityGetEvaluate activity;

	EvaluateBackClick(final ActivityGetEvaluate activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		ActivityGetEvaluate.instance.finish();
	}

}
