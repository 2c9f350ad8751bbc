/*
 * A click listener given to the clear-cache confirmation. On any button it closes the dialog and
 * changes no cache state.
 */
package com.quavoro.deonline.fragment;

import android.content.DialogInterface;

class DialogDismissListener implements DialogInterface.OnClickListener
{
	UserCenterFragment fragment;
	DialogDismissListener(UserCenterFragment fragment)
	{
		this.fragment = fragment;
	}
	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		dialog.dismiss();
	}
}
