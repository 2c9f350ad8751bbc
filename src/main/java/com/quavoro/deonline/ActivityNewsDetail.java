/*
 * Opens the URL passed in the "url" intent extra in a WebView with JavaScript on, under a title
 * bar with a back button. Pressing back steps back through the page history before it closes the
 * screen.
 */
package com.quavoro.deonline;

import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.WebView;

import com.quavoro.deonline.base.BaseActivity;
import com.quavoro.deonline.ui.TitleBar;

public class ActivityNewsDetail extends BaseActivity
{
	static ActivityNewsDetail instance;
	private WebView webView = null;
	TitleBar titleBar;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_newsdetail_webview);
		instance = this;
		titleBar = new TitleBar(instance);
		titleBar.hideRight();
		titleBar.setLeftIcon(R.drawable.btn_bg_back);
		// The listener goes straight onto the title bar's left ImageButton rather than through
		// setLeftListener.
		titleBar.imbtn_left.setOnClickListener(new NewsDetailCloseListener(this));
		String loadUrl;
		if (getIntent() != null)
		{
			loadUrl = getIntent().getStringExtra("url");
		}
		else
		{
			loadUrl = "";
		}
		webView = (WebView) ActivityNewsDetail.this.findViewById(R.id.webview);
		// A missing or empty url loads nothing, and the progress indicator is not shown.
		if (loadUrl != null && !loadUrl.equals(""))
		{
			this.showProgress(true);
			webView.loadUrl(loadUrl);
		}
		// 设置支持js
		webView.getSettings().setJavaScriptEnabled(true);
		// PptWebViewClient is given this activity, the same client class ActivityPPT uses.
		webView.setWebViewClient(new PptWebViewClient(this));
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		// 按返回键时若网页可后退则在网页内后退
		if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack())
		{ // 表示按返回键
			webView.goBack(); // 后退
			return true; // 已处理
		}

		return super.onKeyDown(keyCode, event);
	}
}
