package com.quavoro.deonline;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class BlockedHostWebViewClient extends WebViewClient
{
	final AnimaldetailTestView activity;

	BlockedHostWebViewClient(AnimaldetailTestView activity)
	{
		this.activity = activity;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url)
	{
		boolean ret = true;
		// For the two listed URLs the WebView loads the URL itself (false); every other URL is
		// loaded here and reported handled.
		if (url.equals("http://blog.example/archive/post.html")
				|| url.equals("http://music.baidu.com/"))
		{
			ret = false;
		} else
		{
			view.loadUrl(url);
		}
		return ret;
	}
}
