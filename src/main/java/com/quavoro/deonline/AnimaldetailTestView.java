/*
 * Shows a web page from the url extra with JavaScript on and exposes JsResultInterface to that
 * page under the name de. The back key walks the page's own history before leaving the screen.
 */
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
		setContentView(R.layout.activity_newsdetail_webview);
		instance = this;
		this.webView = (WebView) findViewById(R.id.webview);
		String url = this.getIntent().getStringExtra("url");
		this.webView.loadUrl(url);
		this.showProgress(true);
		this.webView.getSettings().setJavaScriptEnabled(true);
		this.webView.getSettings().setUseWideViewPort(true);

		this.webView.setWebViewClient(new AnimalDetailWebViewClient(this));

		// 注册js接口
		JsResultInterface myJavaScriptInterface = new JsResultInterface(this);
		// Page scripts reach JsResultInterface through the global name de.
		this.webView.addJavascriptInterface(myJavaScriptInterface,
				"de");
		this.webView.setWebViewClient(new BlockedHostWebViewClient(this));
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		switch (id) {
		case R.id.tv_right:
			// A tap on tv_right runs the page's de_animal_select function.
			this.webView.loadUrl("javascript:de_animal_select()");
			break;
		default:
			break;
		}
	}

	private WebView webView = null;

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// While the WebView has history, back returns to the previous page and the key is
		// consumed. With no history left, the default back handling runs.
		if (keyCode == KeyEvent.KEYCODE_BACK && this.webView.canGoBack()) {
			this.webView.goBack();
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}
}
