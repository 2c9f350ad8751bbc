/*
 * Dialog button listener that first dismisses the dialog. It then opens the stored URL with an
 * ACTION_VIEW intent started from the held activity, and the system picks which app handles the
 * view.
 */
package com.quavoro.deonline;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

class OpenUrlDialogListener implements android.content.DialogInterface.OnClickListener
{
	final Activity activity;
	private final  String url;

	OpenUrlDialogListener(Activity activity,String url)
	{
		this.activity = activity;
		this.url=url;
	}

	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		dialog.dismiss();
		Uri uri = Uri.parse(url);
		Intent intent = new Intent(Intent.ACTION_VIEW, uri);
		activity.startActivity(intent);

	}
}
