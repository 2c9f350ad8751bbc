/*
 * Reads screen width in pixels and the density scale from the context's current display metrics.
 */
package com.talriza.kit.utils.util;

import android.content.Context;

/**
 * 获取屏幕密度工具类
 * 
 */
public class DisplayUtil {

	/**
	 * 获取屏幕的宽度
	 * 
	 * @return 返回屏幕的宽度
	 */
	public static int getScreenWidth(Context context) {
		return context.getResources().getDisplayMetrics().widthPixels;
	}

	/**
	 * 获取屏幕密度
	 * 
	 * @return 屏幕密度
	 */
	public static float getScreenDensity(Context context) {
		return context.getResources().getDisplayMetrics().density;
	}
}
