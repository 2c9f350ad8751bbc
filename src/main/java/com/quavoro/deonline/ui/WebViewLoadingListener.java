/*
 * Callbacks for page start, finish, error and URL override, plus a hook for JavaScript calls.
 */
package com.quavoro.deonline.ui;

import org.json.JSONObject;

public interface WebViewLoadingListener {
	void LoadingFinished();
	void LoadingStarted();
	void LoadingError(int error,String msg, String url);
	void OverrideUrlLoading(String url);
	void JavaScript(String fuction, MyWebView.Jsmodel model, JSONObject jsonobject);
}
