/*
 * Handles three system broadcasts: a finished DownloadManager download, a click on a download
 * notification, and a newly added package. For a finished download, it looks up the file's local
 * URI. It launches the package installer on that file only when DownloadTracker recognises the
 * download id. When the installed package is later announced, it asks DownloadTracker again and
 * opens the new app on a match. A notification click opens the system downloads list.
 */
package com.baidu.appx.download;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;

import com.baidu.appx.util.StorageUtils;

import java.io.File;

/**
 * 用于接收下载完成消息的广播接收器。
 * 
 */
public class DownloadCompleteReceiver extends BroadcastReceiver {
	private DownloadManager downloadManager;
	
	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		if(action.equals(DownloadManager.ACTION_DOWNLOAD_COMPLETE)) {
			// 0 is used when the download id extra is missing.
			long downloadId = intent.getLongExtra(
                    DownloadManager.EXTRA_DOWNLOAD_ID, 0);
			
			DownloadManager.Query query = new DownloadManager.Query();
			query.setFilterById(downloadId);
			downloadManager = (DownloadManager)context.getSystemService(Context.DOWNLOAD_SERVICE);
			Cursor c = downloadManager.query(query);
			int columnCount = c.getColumnCount();
			String fileUri = null;
			// Scans every column of every matching row, keeps the last local URI seen, and prints
			// each column to standard output.
			while (c.moveToNext()) {
				 for (int j = 0; j < columnCount; j++) {
					 String columnName = c.getColumnName(j);
					 String columnValue = c.getString(j);
					 if(columnName.equals(DownloadManager.COLUMN_LOCAL_URI)) {
						 fileUri = columnValue;
					 }
					 if (columnValue != null) {
						 System.out.println(columnName + ": " + columnValue);
					 } else {
						 System.out.println(columnName + ": null");
					 }
				 }
			}
			
			c.close();
			
			if(fileUri != null) {
				// Downloads not started through DownloadTracker stop here, so only tracked files
				// are offered for install. The tracker keeps the task so the later package-added
				// broadcast can still match it.
				if(!DownloadTracker.getInstance().onDownloadFinished(downloadId)) {
					return;
				}
				// Without external storage, the local URI is resolved to a file path with
				// StorageUtils.getFilePath and wrapped as a file URI; otherwise the local URI is
				// used as it is.
				if(!StorageUtils.hasExternalStorage()) {
					String filePath = StorageUtils.getFilePath(context, Uri.parse(fileUri));
					Intent newIntent = new Intent(Intent.ACTION_VIEW);
					newIntent.setDataAndType(Uri.fromFile(new File(filePath)), 
							"application/vnd.android.package-archive");
					// NEW_TASK is needed because the activity is started from a receiver context
					// rather than from an activity.
					newIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					context.startActivity(newIntent);
				} else {
					Intent newIntent = new Intent(Intent.ACTION_VIEW);
					newIntent.setDataAndType(Uri.parse(fileUri), 
							"application/vnd.android.package-archive");
					newIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					context.startActivity(newIntent);
				}
			}
			
		} else if(action.equals(DownloadManager.ACTION_NOTIFICATION_CLICKED)) {
			Intent newIntent = new Intent(DownloadManager.ACTION_VIEW_DOWNLOADS);
			newIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(newIntent);
		} else if(action.equals(Intent.ACTION_PACKAGE_ADDED)) {
			// The data string has the form package:<name>, so the prefix is removed to leave the
			// bare package name.
			String packageName = intent.getDataString().substring("package:".length());
			if(DownloadTracker.getInstance().onPackageAdded(packageName)) {
				// 打开应用
				Intent newIntent = context.getPackageManager().getLaunchIntentForPackage(packageName);
				// A package with no launcher activity has no launch intent, so nothing is opened.
				if(newIntent == null) {
					return;
				}
				newIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP
						| Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
				context.startActivity(newIntent);
			}
		}
	}
}
