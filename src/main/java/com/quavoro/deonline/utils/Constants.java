/*
 * Static constants only: three LatLng points and a log folder path. The path is read from external
 * storage once, when the class is first used, so later changes of that folder are not followed.
 */
package com.quavoro.deonline.utils;

import android.os.Environment;

import com.amap.api.maps2d.model.LatLng;

/**
 * Fixed places and paths of the app.
 */
public class Constants {

	/** The map's sample points: city centres, latitude first. */
	public static final LatLng CHENGDU = new LatLng(30.679943, 104.067923);
	public static final LatLng XIAN = new LatLng(34.341568, 108.940174);
	public static final LatLng ZHENGZHOU = new LatLng(34.746599, 113.625368);

	/** The folder of the crash logs, ending with a separator so that a file name can follow. */
	public static final String PATH_LOG_FILE = Environment.getExternalStorageDirectory()
			.getPath() + "/deonline/log/";
}
