/*
 * Implemented by MyWebView's bridge; the one method receives the raw JSON text the page passes in.
 */
package com.quavoro.deonline.js;

/**
 * What page script calls through the object a WebView registers under the name "de":
 * de.JsCB(json), json holding a "code" naming the action and its "info".
 */
public interface JSInterface {
	void JsCB(String json);
}
