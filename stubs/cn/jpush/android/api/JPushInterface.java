// Stand-in for the JPush push service SDK (cn.jpush.android.api): no push server. It records the
// alias the app sets (getAlias); tags, init, debug mode and pause/resume do nothing.
// A push message reaches the app as a plain Intent whose extras carry the EXTRA_ keys below; a
// notification that the user opens is a broadcast of ACTION_NOTIFICATION_OPENED with those extras.
package cn.jpush.android.api;

import android.content.Context;

import java.util.Set;

public class JPushInterface {
	/** The broadcast that JPush sends when the user opens a notification. */
	public static final String ACTION_NOTIFICATION_OPENED = "cn.jpush.android.intent.NOTIFICATION_OPENED";
	/** The message's extra fields, a JSON text. */
	public static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA";
	/** The notification's text. */
	public static final String EXTRA_ALERT = "cn.jpush.android.ALERT";

	private static String alias;

	public static void init(Context context) {
	}

	public static void setDebugMode(boolean debug) {
	}

	public static void onPause(Context context) {
	}

	public static void onResume(Context context) {
	}

	/** A null alias leaves what was set before; an empty alias clears it. */
	public static synchronized void setAliasAndTags(Context context, String alias, Set<String> tags) {
		// The alias is stored at once. JPush itself sends the alias and tags to its server in the
		// background.
		if (alias != null) {
			JPushInterface.alias = alias;
		}
	}

	public static synchronized String getAlias() {
		return alias;
	}
}
