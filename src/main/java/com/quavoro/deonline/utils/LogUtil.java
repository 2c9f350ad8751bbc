/*
 * Two static pass-throughs to Log.d and Log.i.
 */
package com.quavoro.deonline.utils;

import android.util.Log;

/**
 * The app's log lines, through android.util.Log.
 */
public class LogUtil {

	public static void d(String tag, String msg) {
		// String.valueOf turns a null msg into "null", so a null message is still logged.
		Log.d(tag, String.valueOf(msg));
	}

	public static void i(String tag, String msg) {
		Log.i(tag, String.valueOf(msg));
	}
}
