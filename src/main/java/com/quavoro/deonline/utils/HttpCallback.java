/*
 * A thin bridge: each AjaxCallBack result passes unchanged to the ResponseCallback given when the
 * bridge was made.
 */
package com.quavoro.deonline.utils;

import com.quavoro.deonline.callback.ResponseCallback;

import net.tsz.afinal.http.AjaxCallBack;

/**
 * Hands the reply or the error of a request that HttpUtil sent on to its ResponseCallback.
 */
class HttpCallback extends AjaxCallBack<String> {

	final HttpUtil httpUtil;
	final ResponseCallback callback;

	HttpCallback(HttpUtil httpUtil, ResponseCallback callback) {
		this.httpUtil = httpUtil;
		this.callback = callback;
	}

	/**
	 * callback must not be null; the reply text is handed on as it came.
	 */
	@Override
	public void onSuccess(String t) {
		callback.onSuccess(t);
	}

	/**
	 * The Throwable and the message pass through as they are; other AjaxCallBack hooks, such as
	 * progress, keep the parent's behaviour.
	 */
	@Override
	public void onFailure(Throwable t, String strMsg) {
		callback.onFailure(t, strMsg);
	}
}
