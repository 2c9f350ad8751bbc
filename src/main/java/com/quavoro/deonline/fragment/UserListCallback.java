/*
 * Parses each expert page reply into a ResponseEntity of UserModel and applies it to
 * RelatedFragment's experts list, adapter and listView. isLoadingMore, set before the request,
 * chooses the branch: true appends the page, false clears the list and refills it. A reply that is
 * not ok leaves everything as it was, including isLoadingMore.
 */
package com.quavoro.deonline.fragment;

import android.view.View;

import com.quavoro.deonline.bean.ResponseEntity;
import com.quavoro.deonline.bean.UserModel;
import com.quavoro.deonline.callback.ResponseCallback;
import com.quavoro.deonline.utils.GsonUtils;
import com.talriza.kit.utils.util.Out;

import java.util.List;

/**
 * Expert page results for RelatedFragment, shown in the list and, in map mode, as markers. A
 * refresh replaces experts and a load-more appends to it.
 */
class UserListCallback extends ResponseCallback {
	final RelatedFragment owner;

	UserListCallback(RelatedFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onSuccess(Object t) {
		Out.info("response", t.toString());
		UserListTypeToken tt = new UserListTypeToken(this);
		ResponseEntity<UserModel> res = GsonUtils.ConvertResponseEntity(t.toString(), tt);
		if (res.isOk()) {
			List<UserModel> list = res.getDatas();
			// Updated from every ok reply, even one whose page is empty.
			owner.totalPages = res.getPagecount();
			if (owner.isLoadingMore) {
				// A null page adds nothing, but the adapter is still told to redraw.
				if (list != null) {
					owner.experts.addAll(list);
				}
				owner.expertAdapter.setExperts(owner.experts);
				owner.expertAdapter.notifyDataSetChanged();
			} else {
				// Cleared and refilled in place, so the adapter keeps pointing at the same list
				// object.
				owner.experts.clear();
				if (list != null) {
					owner.experts.addAll(list);
				}
				owner.expertAdapter.setExperts(owner.experts);
				owner.expertAdapter.notifyDataSetChanged();
				// Only a refresh sets the adapter again, which brings the list back to the top; an
				// append keeps the current scroll position.
				owner.listView.setAdapter(owner.expertAdapter);
			}
			owner.isLoadingMore = false;
			// map mode hides the list; its markers are drawn from experts
			if (owner.listView.getVisibility() != View.VISIBLE) {
				owner.ensureMap();
			}
		}
		super.onSuccess(t);
	}

	/**
	 * On failure the current experts are shown again.
	 */
	@Override
	public void onFailure(Throwable t, String msg) {
		super.onFailure(t, msg);
		owner.expertAdapter.setExperts(owner.experts);
		owner.listView.setAdapter(owner.expertAdapter);
		owner.expertAdapter.notifyDataSetChanged();
	}
}
