package com.quavoro.deonline;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

/**
 * 确认下载新版本：打开新版本的下载地址
 */
class DownloadConfirmListener implements android.content.DialogInterface.OnClickListener
{
	final MainActivity activity;
	private final String path;

	DownloadConfirmListener(MainActivity activity, String path)
	{
		this.activity = activity;
		this.path = path;
	}

	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		dialog.dismiss();
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(path));
		activity.startActivity(intent);
	}
}
