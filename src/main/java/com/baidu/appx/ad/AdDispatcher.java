/*
 * Public entry point that passes an ad position key and a result listener to AdLoader.load, with a
 * null third argument.
 */
package com.baidu.appx.ad;

import com.baidu.appx.loader.AdLoader;

/**
 * 由广告点位获取广告的类，其方法可以在API中被调用。
 * 
 */
public class AdDispatcher {

	/**
	 * 单一广告加载调度，根据给定的apKey值返回所指定的广告，该方法可被开发者调用。
	 * @param apKey 广告请求KEY
	 * @param listener 广告返回结果监听器，根据返回的成功或失败回调相应的方法
	 */
	public static void dispatch(String apKey, 
			final AdListener listener) {
		AdLoader.load(apKey, listener, null);
	}
}
