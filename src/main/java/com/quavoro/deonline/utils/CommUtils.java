/*
 * Builds a device number from build constants alone.
 */
package com.quavoro.deonline.utils;

import android.os.Build;

import java.util.Locale;

/**
 * Device facts sent with SMS and register requests.
 */
public class CommUtils {

	/**
	 * A 15-digit number for this device, the same on every call, made from the build's board,
	 * brand, device, maker, model and product names. It needs no permission and no context.
	 */
	public static String getDeviceNum() {
		String id = Build.BOARD + "/" + Build.BRAND + "/" + Build.DEVICE + "/"
				+ Build.MANUFACTURER + "/" + Build.MODEL + "/" + Build.PRODUCT;
		// The mask reads the int hash as unsigned, 0 to 4294967295, at most ten digits, and %015d
		// pads it with zeros. A hash of -1 gives "000004294967295"; devices with the same build
		// names get the same number.
		long hash = id.hashCode() & 0xffffffffL;
		return String.format(Locale.US, "%015d", hash);
	}
}
