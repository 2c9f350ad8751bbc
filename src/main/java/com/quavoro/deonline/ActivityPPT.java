/*
 * Shows the page at the "url" extra in a WebView with JavaScript enabled, under a "首页推荐" title bar
 * with a back button. The progress indicator is switched on just before loading, and the page is
 * loaded once, from onCreate.
 */
package com.quavoro.deonline;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import com.quavoro.deonline.base.BaseActivity;
import com.quavoro.deonline.ui.TitleBar;

public class ActivityPPT extends BaseActivity implements View.OnClickListener
{
	static ActivityPPT instance;
	TitleBar titleBar;
	private WebView webView;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_ppt);
		instance = this;
		titleBar = new TitleBar(this);
		titleBar.setTitle("首页推荐");
		titleBar.hideRight();
		titleBar.setLeftIcon(R.drawable.btn_bg_back);
		titleBar.setLeftListener(new PptCloseListener(this));

		loadPage();

	}

	private void loadPage()
	{
		webView = (WebView) findViewById(R.id.wv_ppt);
		// getExtras() must be non-null, which means the caller has to put the "url" extra.
		Bundle bundle = getIntent().getExtras();
		String url = bundle.getString("url");
		// 设置支持JavaScript脚本
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setWebViewClient(new PptWebViewClient(this));
		this.showProgress(true);
		webView.loadUrl(url);
	}

	/**
	 * The interface is implemented, but clicks do nothing and no view registers this listener
	 * here.
	 */
	@Override
	public void onClick(View arg0)
	{

	}
}
