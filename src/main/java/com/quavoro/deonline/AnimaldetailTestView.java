package com.quavoro.deonline;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;

import com.quavoro.deonline.base.BaseActivity;

public class AnimaldetailTestView extends BaseActivity implements
		View.OnClickListener {
	static AnimaldetailTestView instance;

	@SuppressLint({ "SetJavaScriptEnabled", "NewApi" })
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(com.quavoro.deonline.R.layout.activity_newsdetail_webview);
		instance = this;
		this.webView = (WebView) findViewById(com.quavoro.deonline.R.id.webview);
		String url = this.getIntent().getStringExtra("url");
		this.webView.loadUrl(url);
		this.showProgress(true);
		this.webView.getSettings().setJavaScriptEnabled(true);
		this.webView.getSettings().setUseWideViewPort(true);

		this.webView.setWebViewClient(new AnimalDetailWebViewClient(this));

		// 注册js接口
		JsResultInterface myJavaScriptInterface = new JsResultInterface(this);
		this.webView.addJavascriptInterface(myJavaScriptInterface,
				"de");
		this.webView.setWebViewClient(new BlockedHostWebViewClient(this));
	}

	@Override
	public void onClick(View v) {
		final int tvPublish = com.quavoro.deonline.R.id.tv_right;
		int id = v.getId();
		switch (id) {
		case tvPublish:
			this.webView.loadUrl("javascript:de_animal_select()");
			break;
		default:
			break;
		}
	}

	private WebView webView = null;

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent arg2) {
		if (keyCode == 4 && this.webView.canGoBack()) {
			this.webView.goBack();
			return true;
		} else {
			return super.onKeyDown(keyCode, arg2);
		}
	}
}
