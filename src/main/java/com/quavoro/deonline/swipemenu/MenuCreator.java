/*
 * Implementations add SwipeMenuItem buttons with addMenuItem, in the order they should appear.
 */
package com.quavoro.deonline.swipemenu;

/**
 * Fills the swipe menu of a list row; called once for each row view the list builds.
 */
public interface MenuCreator {
	void onCreateMenu(SwipeMenu menu);
}
