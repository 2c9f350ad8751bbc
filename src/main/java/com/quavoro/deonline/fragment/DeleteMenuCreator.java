/*
 * Builds the single swipe-menu entry for a message row: a delete item 200 wide, with a white title
 * of size 15 on the delete selector background. It is the only item added, so it has index 0,
 * which MenuItemClickListener treats as delete.
 */
package com.quavoro.deonline.fragment;

import android.graphics.Color;

import com.quavoro.deonline.R;
import com.quavoro.deonline.swipemenu.MenuCreator;
import com.quavoro.deonline.swipemenu.SwipeMenu;
import com.quavoro.deonline.swipemenu.SwipeMenuItem;

class DeleteMenuCreator implements MenuCreator {
	final MessageFragment fragment;

	DeleteMenuCreator(MessageFragment messageFragment) {
		super();
		this.fragment = messageFragment;
	}

	@Override
	public void onCreateMenu(SwipeMenu menu) {
		SwipeMenuItem trashItem = new SwipeMenuItem(
				this.fragment.context.getApplicationContext());
		trashItem.setBackground(R.drawable.bg_delete_selector);
		trashItem.setWidth(200);
		trashItem.setTitle("删除");
		trashItem.setTitleSize(15);
		trashItem.setTitleColor(Color.WHITE);
		menu.addMenuItem(trashItem);
	}

}
