// Stand-in for the ad SDK's ad loader (com.baidu.appx.loader), the ad service behind AdDispatcher:
// no ad server, so every request is answered, on the main looper, that no ad is there.
package com.baidu.appx.loader;

import android.os.Handler;
import android.os.Looper;

import com.baidu.appx.ad.AdListener;

public class AdLoader {

	public static void load(final String apKey, final AdListener listener, Object extend) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				listener.onAdFailed("no ad for " + apKey);
			}
		});
	}
}
