// Stand-in for the ad SDK's logger (com.baidu.appx.util): writes to the Android log, tag "appx".
package com.baidu.appx.util;

import android.util.Log;

public class Logger {
	private static final String TAG = "appx";

	public static void log(String message) {
		Log.d(TAG, message);
	}

	public static void logException(Exception e) {
		Log.e(TAG, e.toString(), e);
	}
}
