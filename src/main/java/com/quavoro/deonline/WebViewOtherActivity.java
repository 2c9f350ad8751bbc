/*
 * Web page screen without a title bar that loads the "URL" extra into a MyWebView and hides the
 * progress indicator when loading ends or fails. Links the page overrides are loaded in the same
 * view, and a DialogChromeClient is attached after the first load starts. Page calls open
 * ActivityAskExpert when they carry a non-empty id, and close this screen on "返回我的".
 */
package com.quavoro.deonline;

import android.content.Intent;
import android.os.Bundle;

import com.quavoro.deonline.base.BaseActivity;
import com.quavoro.deonline.ui.MyWebView;
import com.quavoro.deonline.ui.MyWebView.Jsmodel;
import com.quavoro.deonline.ui.WebViewLoadingListener;
import com.talriza.kit.utils.util.Out;
import com.talriza.kit.utils.util.UrlEncodeUtil;

import org.json.JSONObject;

public class WebViewOtherActivity extends BaseActivity implements
		WebViewLoadingListener {

	static WebViewOtherActivity instance = null;
	private MyWebView webView = null;
	String url;
	String type;
	Intent resultIntent = new Intent();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_webviewnotitlebar);
		instance = this;
		url = getIntent().getExtras().getString("URL");
		type = getIntent().getExtras().getString("TYPE");
		webView = (MyWebView) findViewById(R.id.webview);
		webView.setWebViewLoadingListener(this);
		webView.loadUrl(url);
		showProgress(true);
		Out.info("TKINFO", "URL" + url);
		webView.setWebChromeClient(new DialogChromeClient(this));

	}

	@Override
	public void OverrideUrlLoading(String newurl) {
		webView.loadUrl(newurl);
		Out.info("TKINFO", newurl);
	}

	@Override
	public void LoadingStarted() {

	}

	@Override
	public void LoadingFinished() {
		showProgress(false);

	}

	@Override
	public void LoadingError(int errorCode, String description,
			String failingUrl) {
		showProgress(false);

	}

	@Override
	public void JavaScript(String functionCode, Jsmodel json, JSONObject j) {
		if (json != null) {
			// Any call with a non-empty id opens the expert question screen, whatever the function
			// code.
			if (!UrlEncodeUtil.isEmpty(json.getId())) {
				String expertId = json.getId();
				// 跳转
				Intent intent2 = new Intent(instance, ActivityAskExpert.class);
				intent2.putExtra("expertId", expertId);
				startActivity(intent2);
			}
		}

		// Checked on its own, so one call can both open the expert screen and close this one.
		if (functionCode.equals("返回我的")) {
			instance.finish();
		}
	}
}
