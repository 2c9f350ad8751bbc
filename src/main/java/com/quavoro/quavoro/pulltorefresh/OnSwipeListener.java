/*
 * Called once per sideways drag: start when the drag passes the touch slop, end when the finger
 * lifts or the gesture is cancelled.
 */
package com.quavoro.quavoro.pulltorefresh;

/**
 * Told when the user starts and ends swiping a row sideways; position is the row's data position.
 */
public interface OnSwipeListener {
	void onSwipeStart(int position);

	void onSwipeEnd(int position);
}
