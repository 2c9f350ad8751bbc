/*
 * Holds a growable list; getMenuItems returns the live list itself, so changes made through it
 * change the menu, and the same item can be added twice.
 */
package com.quavoro.deonline.swipemenu;

import java.util.ArrayList;
import java.util.List;

/**
 * The buttons behind one list row, in the order they were added; that order is the index that
 * OnMenuItemClickListener receives.
 */
public class SwipeMenu {

	private final List<SwipeMenuItem> items = new ArrayList<SwipeMenuItem>();

	public void addMenuItem(SwipeMenuItem item) {
		items.add(item);
	}

	public List<SwipeMenuItem> getMenuItems() {
		return items;
	}
}
