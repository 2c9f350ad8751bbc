/*
 * Closes the other-settings screen on click by finishing the static
 * ActivityOtherSettings.instance, not the stored field.
 */
package com.quavoro.deonline;

import android.view.View;

class OtherSettingsCloseListener implements View.OnClickListener {
	
	final ActivityOtherSettings activity;
	
	OtherSettingsCloseListener(ActivityOtherSettings pActivity) {
		activity = pActivity;
	}

	@Override
	public void onClick(View v) {
		ActivityOtherSettings.instance.finish();
	}

}
