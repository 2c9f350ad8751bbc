// Stand-in for the ad SDK's ad listener (com.baidu.appx.ad): hears how an ad request ended. The
// stand-in ad service behind AdDispatcher (com.baidu.appx.loader.AdLoader) only ever says "no ad".
package com.baidu.appx.ad;

public interface AdListener {
	void onAdFailed(String reason);
}
