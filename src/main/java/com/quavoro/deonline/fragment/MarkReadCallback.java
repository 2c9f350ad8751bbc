/*
 * Receives the result of MessageFragment.markRead. Progress is only logged. On success, with a
 * null body logged as "null", the fragment refetches all three unread dots. On failure the server
 * message is shown as a short toast.
 */
package com.quavoro.deonline.fragment;

import android.widget.Toast;

import com.talriza.kit.utils.util.Out;

import net.tsz.afinal.http.AjaxCallBack;

class MarkReadCallback extends AjaxCallBack<String> {

	final MessageFragment fragment;

	MarkReadCallback(MessageFragment messageFragment) {
		super();
		this.fragment = messageFragment;
	}

	@Override
	public void onLoading(long count, long current) {
		Out.debug("onLoading", new StringBuilder(String.valueOf(current))
				.append("/").append(count).toString());

	}

	@Override
	public void onSuccess(String t) {
		Out.debug("onSuccess", t == null ? "null" : t);
		this.fragment.refreshUnreadCounts();

	}

	@Override
	public void onFailure(Throwable t, String strMsg) {
		Toast.makeText(this.fragment.context, strMsg, Toast.LENGTH_SHORT).show();
	}
}
