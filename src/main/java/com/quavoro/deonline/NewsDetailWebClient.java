package com.quavoro.deonline;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * 资讯详情页面的WebViewClient
 */
class NewsDetailWebClient extends WebViewClient {

	final ActivityNewsDetail activity;

	NewsDetailWebClient(ActivityNewsDetail pActivity) {
		activity = pActivity;
	}

	// 在webview中跳转
	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		view.loadUrl(url);
		return true;
	}

	// 页面加载完成后关闭loading
	@Override
	public void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
		activity.showProgress(false);
	}
}
