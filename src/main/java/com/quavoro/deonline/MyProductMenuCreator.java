/*
 * Builds the two swipe actions for each product row in ActivityMyProduct, in fixed order: delete
 * at index 0, then edit at index 1. Both are 200 wide, with a white title of size 15 on the delete
 * or edit background selector. The order in which they are added decides each item's index within
 * the menu.
 */
package com.quavoro.deonline;

import android.graphics.Color;

import com.quavoro.deonline.swipemenu.MenuCreator;
import com.quavoro.deonline.swipemenu.SwipeMenu;
import com.quavoro.deonline.swipemenu.SwipeMenuItem;

// 跟创建菜单有关的信息都在这里设置
class MyProductMenuCreator implements MenuCreator {

	final ActivityMyProduct activity;
	
	MyProductMenuCreator(ActivityMyProduct activityMyProduct) {
		this.activity = activityMyProduct;
	}
	
	@Override
	public void onCreateMenu(SwipeMenu menu) {
		// 删除菜单
		SwipeMenuItem deleteItem = new SwipeMenuItem(
				activity.getApplicationContext());
		deleteItem.setBackground(R.drawable.bg_delete_selector);
		deleteItem.setWidth(200);
		deleteItem.setTitle("删除");
		deleteItem.setTitleSize(15);
		deleteItem.setTitleColor(Color.WHITE);
		menu.addMenuItem(deleteItem);
		
		// 编辑菜单
		SwipeMenuItem editItem = new SwipeMenuItem(
				activity.getApplicationContext());
		editItem.setBackground(R.drawable.bg_edit_selector);
		editItem.setWidth(200);
		editItem.setTitle("编辑");
		editItem.setTitleSize(15);
		editItem.setTitleColor(Color.WHITE);
		
		menu.addMenuItem(editItem);
	}
}
