// Stand-in for the ad SDK's storage helper (com.baidu.appx.util): external storage state, the SDK's
// cache folder on it ("appx"), and the file behind a downloaded file's URI.
package com.baidu.appx.util;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;

import java.io.File;

public class StorageUtils {

	public static boolean hasExternalStorage() {
		return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
	}

	/** The SDK's cache folder, or null without external storage. */
	public static String getCacheRoot() {
		if (!hasExternalStorage()) {
			return null;
		}
		return new File(Environment.getExternalStorageDirectory(), "appx").getPath();
	}

	/** The path of a file: or content: URI's file, or null when the provider names none. */
	public static String getFilePath(Context context, Uri uri) {
		if ("file".equals(uri.getScheme())) {
			return uri.getPath();
		}
		String path = null;
		Cursor cursor = context.getContentResolver().query(uri, new String[] { "_data" }, null, null,
				null);
		if (cursor != null) {
			if (cursor.moveToFirst()) {
				path = cursor.getString(0);
			}
			cursor.close();
		}
		return path;
	}
}
