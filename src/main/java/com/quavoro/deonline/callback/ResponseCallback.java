/*
 * A base class with empty hooks, so subclasses override only what they need and can call super
 * without side effects.
 */
package com.quavoro.deonline.callback;

/**
 * What a request through HttpUtil hands back on the main thread: the reply text, or the error.
 */
public class ResponseCallback {

	/** The reply, the String that the server sent. */
	public void onSuccess(Object t) {
	}

	/**
	 * Does nothing here; strMsg is the error text that goes with t.
	 */
	public void onFailure(Throwable t, String strMsg) {
	}
}
