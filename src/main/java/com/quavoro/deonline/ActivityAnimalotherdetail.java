/*
 * Shows the question-type page in a WebView with JavaScript on and an AnimalotherdetailJsBridge
 * exposed as "de". The back icon and key presses ask the page to run de_animal_select(). The right
 * text view is looked up but gets no listener, so only the back icon reaches onClick.
 */
package com.quavoro.deonline;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.TextView;

import com.quavoro.deonline.base.BaseActivity;

public class ActivityAnimalotherdetail extends BaseActivity implements View.OnClickListener {
	private WebView webView = null;
	private TextView rightText;
	private ImageButton leftButton;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_newsdetail_webview);
		rightText = (TextView) findViewById(R.id.top).findViewById(R.id.tv_right);
		leftButton = (ImageButton) findViewById(R.id.top).findViewById(R.id.imbtn_left);
		leftButton.setOnClickListener(this);
		webView = (WebView) findViewById(R.id.webview);
		showProgress(true);
		String url = "http://www.petservice.example/Service/AnimalCategory/QuestionType";
		webView.loadUrl(url);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setUseWideViewPort(true);
		// Requests de_animal_select() right after the page load begins, before the WebViewClient
		// and bridge are attached, as well as on key presses and the back icon.
		webView.loadUrl("javascript:de_animal_select()");
		webView.setWebViewClient(new AnimalotherdetailWebViewClient(this));
		webView.addJavascriptInterface(new AnimalotherdetailJsBridge(this), "de");
	}

	/** 设置返回键动作
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {  
		// Applies to every key code; after the script call and history step back, the default key
		// handling still runs.
		webView.loadUrl("javascript:de_animal_select()");
		webView.goBack();     //返回上个页面  
		return super.onKeyDown(keyCode, event);  

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_right:
		case R.id.imbtn_left:
			webView.loadUrl("javascript:de_animal_select()");
			break;

		default:
			break;
		}
		
	}
}
