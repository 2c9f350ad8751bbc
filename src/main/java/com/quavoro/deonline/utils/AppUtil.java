/*
 * Reads the version of this app's own package from the package manager.
 */
package com.quavoro.deonline.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/**
 * Facts about the installed app.
 */
public class AppUtil {

	/**
	 * The app's versionCode as text, the form the server's VersionModel.VersionCode is compared
	 * with. An unknown package gives "".
	 */
	public static String getVersionCode(Context context) {
		try {
			PackageInfo info = context.getPackageManager().getPackageInfo(
					context.getPackageName(), 0);
			// versionCode is an int turned into text, so 12 becomes "12".
			return String.valueOf(info.versionCode);
		} catch (PackageManager.NameNotFoundException e) {
			// Only the app's own package is asked for, so this is reached only when the package
			// manager cannot find it.
			return "";
		}
	}
}
