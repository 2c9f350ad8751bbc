/*
 * Dialog button listener for ActivityZbarResult whose click dismisses the dialog, whatever button
 * index which holds.
 */
package com.quavoro.deonline;

import android.content.DialogInterface;

class DismissDialogListener implements android.content.DialogInterface.OnClickListener
{
	final ActivityZbarResult activity;

	DismissDialogListener(ActivityZbarResult activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		dialog.dismiss();

	}
}
