/*
 * Stores one string in a private preferences file and reads it back; saving again replaces it.
 */
package com.quavoro.quavoro.pulltorefresh;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Keeps the text of the last refresh time, which the lists show in their pull-down header.
 */
public class RefreshTimeUtil {

	private static final String PREFERENCES = "pull_to_refresh";
	private static final String KEY_REFRESH_TIME = "refresh_time";

	public static void saveRefreshTime(Context context, String time) {
		SharedPreferences preferences = context.getSharedPreferences(PREFERENCES,
				Context.MODE_PRIVATE);
		// commit writes synchronously on the calling thread before returning.
		preferences.edit().putString(KEY_REFRESH_TIME, time).commit();
	}

	/**
	 * Empty until a time has been saved.
	 */
	public static String getRefreshTime(Context context) {
		SharedPreferences preferences = context.getSharedPreferences(PREFERENCES,
				Context.MODE_PRIVATE);
		// The empty default makes setRefreshTime hide the time line.
		return preferences.getString(KEY_REFRESH_TIME, "");
	}
}
