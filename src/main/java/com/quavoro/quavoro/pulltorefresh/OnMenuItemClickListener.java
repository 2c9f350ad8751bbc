/*
 * Called after the row's menu has already been slid closed, so the listener always sees a closed
 * row.
 */
package com.quavoro.quavoro.pulltorefresh;

import com.quavoro.deonline.swipemenu.SwipeMenu;

/**
 * Told when a button of a row's swipe menu is clicked: position is the row's data position,
 * index the button's place in the order MenuCreator added it.
 */
public interface OnMenuItemClickListener {
	void onMenuItemClick(int position, SwipeMenu menu, int index);
}
