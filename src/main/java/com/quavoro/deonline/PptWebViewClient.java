/*
 * Keeps each clicked link loading inside the same WebView. Returning true stops the system from
 * handling the URL elsewhere. The owning activity's progress indicator is turned off when a page
 * finishes.
 */
package com.quavoro.deonline;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.quavoro.deonline.base.BaseActivity;

/**
 * PPT页面和资讯详情页面的WebViewClient
 */
class PptWebViewClient extends WebViewClient {

	final BaseActivity activity;

	PptWebViewClient(BaseActivity pActivity) {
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
