package com.quavoro.quavoro.pulltorefresh;

/**
 * Told when the user starts and ends swiping a row sideways; position is the row's data position.
 */
public interface OnPullListener {
	void onPullStart(int position);

	void onPullEnd(int position);
}
