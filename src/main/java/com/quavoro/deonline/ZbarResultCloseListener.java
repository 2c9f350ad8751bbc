/*
 * Click listener that finishes the static ActivityZbarResult.instance, not the activity held in
 * its field.
 */
package com.quavoro.deonline;

import android.view.View;

class ZbarResultCloseListener implements View.OnClickListener
{
	final ActivityZbarResult activity;

	ZbarResultCloseListener(ActivityZbarResult activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View v)
	{
		ActivityZbarResult.instance.finish();

	}
}
