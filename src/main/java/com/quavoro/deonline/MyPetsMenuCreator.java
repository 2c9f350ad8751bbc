/*
 * Builds the two swipe actions for each row in ActivityMyPets: delete first, then edit. Each is
 * 200 wide, with a white title of size 15 on its own background selector. This order sets the
 * index that MyPetsMenuItemListener receives: 0 for delete and 1 for edit.
 */
package com.quavoro.deonline;

import android.graphics.Color;

import com.quavoro.deonline.swipemenu.MenuCreator;
import com.quavoro.deonline.swipemenu.SwipeMenu;
import com.quavoro.deonline.swipemenu.SwipeMenuItem;

// 跟创建菜单有关的信息都在这里设置
class MyPetsMenuCreator implements MenuCreator {

	final ActivityMyPets activity;
	
	MyPetsMenuCreator(ActivityMyPets activityMyPets) {
		this.activity = activityMyPets;
	}
	
	@Override
	public void onCreateMenu(SwipeMenu menu) {
		SwipeMenuItem deleteItem = new SwipeMenuItem(activity.getApplicationContext());
		deleteItem.setBackground(R.drawable.bg_delete_selector);
		deleteItem.setWidth(200);
		deleteItem.setTitle("删除");
		deleteItem.setTitleSize(15);
		deleteItem.setTitleColor(Color.WHITE);
		menu.addMenuItem(deleteItem);
		
		SwipeMenuItem editItem = new SwipeMenuItem(activity.getApplicationContext());
		editItem.setBackground(R.drawable.bg_edit_selector);
		editItem.setWidth(200);
		editItem.setTitle("编辑");
		editItem.setTitleSize(15);
		editItem.setTitleColor(Color.WHITE);
		
		menu.addMenuItem(editItem);
	}
}
