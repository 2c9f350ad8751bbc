/*
 * Dialog button listener whose click cancels the dialog, whichever button index arrives in which.
 */
package com.quavoro.deonline;

import android.content.DialogInterface;

class CancelDialogListener implements android.content.DialogInterface.OnClickListener
{
	final MainActivity activity;

	CancelDialogListener(MainActivity activity)
	{
		
		this.activity=activity;
		
	}

	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		dialog.cancel();
		
	}

	
}
