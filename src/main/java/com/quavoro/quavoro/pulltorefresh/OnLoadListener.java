/*
 * Both callbacks come from the list's touch, scroll or click handling, so they run on the UI
 * thread.
 */
package com.quavoro.quavoro.pulltorefresh;

/**
 * Told by PullToRefreshSwipeMenuListView when the user pulls down to refresh and when more rows
 * are wanted at the end. The list shows its busy state until stopRefresh or stopLoadMore.
 */
public interface OnLoadListener {
	void onRefresh();

	void onLoadMore();
}
