/*
 * Turns JavaScript on, installs MyWebViewClient and registers a Bridge under "de" at construction,
 * so any page it loads can call back. Bridge parses the JSON text, turns a non-empty info into a
 * Jsmodel and hands the code, the model and the whole object to loadingListener; any exception
 * along the way is printed and the call is dropped.
 */
package com.quavoro.deonline.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.quavoro.deonline.js.JSInterface;

import org.json.JSONObject;

import java.io.Serializable;

/**
 * A WebView that passes its page events and the page's script calls to a
 * WebViewLoadingListener. Script calls de.JsCB(json) with json {"code": action, "info": item},
 * item holding the chosen entry's id, name and code (an object or its JSON text).
 */
public class MyWebView extends WebView {

	WebViewLoadingListener loadingListener;

	@SuppressLint("SetJavaScriptEnabled")
	public MyWebView(Context context, AttributeSet attrs) {
		super(context, attrs);
		getSettings().setJavaScriptEnabled(true);
		setWebViewClient(new MyWebViewClient(this));
		// On current Android versions, script can reach only the methods marked
		// @JavascriptInterface.
		addJavascriptInterface(new Bridge(), "de");
	}

	/**
	 * Must be set before a page loads.
	 */
	public void setWebViewLoadingListener(WebViewLoadingListener listener) {
		loadingListener = listener;
	}

	private class Bridge implements JSInterface {
		@JavascriptInterface
		@Override
		public void JsCB(String json) {
			try {
				JSONObject object = new JSONObject(json);
				// Whether info is a nested object or a string of JSON, optString gives its text,
				// which is parsed again below; an absent or empty info gives a null model.
				String info = object.optString("info", null);
				Jsmodel model = info == null || info.length() == 0 ? null
						: Jsmodel.from(new JSONObject(info));
				// code becomes an empty string when the key is missing.
				loadingListener.JavaScript(object.optString("code"), model, object);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * The entry a page hands back: an animal category, industry, product, expert or news item.
	 */
	public static class Jsmodel implements Serializable {
		private static final long serialVersionUID = 1L;
		public String Id;
		public String Name;
		public String Code;

		static Jsmodel from(JSONObject json) {
			Jsmodel model = new Jsmodel();
			// Missing keys leave the fields null rather than empty strings.
			model.Id = json.optString("id", null);
			model.Name = json.optString("name", null);
			model.Code = json.optString("code", null);
			return model;
		}

		public String getId() {
			return Id;
		}

		public String getName() {
			return Name;
		}

		public String getCode() {
			return Code;
		}
	}
}
