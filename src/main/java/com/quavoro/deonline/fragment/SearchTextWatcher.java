/*
 * Watches the news search box; only afterTextChanged acts. It resets RelatedFragment's paging,
 * stores the whole current text as the title filter in the shared newsParams and reloads the news.
 */
package com.quavoro.deonline.fragment;

import android.text.Editable;
import android.text.TextWatcher;

import com.quavoro.deonline.utils.ConstantsUtil;

/**
 * Every edit of the news search box searches the news by title again from page 1.
 */
class SearchTextWatcher implements TextWatcher {
	final RelatedFragment fragment;

	SearchTextWatcher(RelatedFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		fragment.currentPage = 1;
		fragment.shownPage = 1;
		fragment.isLoadingMore = false;
		RelatedFragment.newsParams.put("page", "1");
		// Every edit sends a new request, and a box that has been emptied sends an empty title.
		RelatedFragment.newsParams.put(ConstantsUtil.title, s.toString());
		fragment.loadNews(RelatedFragment.newsParams);
	}
}
