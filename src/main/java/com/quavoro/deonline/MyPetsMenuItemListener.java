/*
 * Handles taps on a pet row's swipe menu. Index 0 asks the server to delete that pet and records
 * its position in totalCount for MyPetsDeleteCallback. Index 1 opens ActivityAddAnimal in EDIT
 * mode with the pet attached, using request code 1. Both act only once petAdapter exists.
 */
package com.quavoro.deonline;

import android.content.Intent;

import com.quavoro.deonline.bean.UserAnimalModel;
import com.quavoro.deonline.swipemenu.SwipeMenu;
import com.quavoro.quavoro.pulltorefresh.OnMenuItemClickListener;
import com.talriza.kit.utils.ui.AlertHelper;
import com.talriza.kit.utils.util.Out;

// 设置菜单按钮的点击事件
class MyPetsMenuItemListener implements OnMenuItemClickListener {
	
	final ActivityMyPets activity;
	
	MyPetsMenuItemListener(ActivityMyPets activityMyPets) {
		this.activity = activityMyPets;
	}

	@Override
	public void onMenuItemClick(int position, SwipeMenu menu, int index) {
		switch (index) {
		case 0: // 删除按钮的点击事件

			if (activity.petAdapter != null) {
				UserAnimalModel user = activity.pets.get(position);
				if (user != null) {
					// refreshing blocks a second delete until MyPetsDeleteCallback sets it back
					// on success or failure.
					if (activity.refreshing) {
						activity.titleBar.loading();
						activity.deletePet(user.getId());
						Out.info(position + "");
						activity.refreshing = false;
						activity.totalCount=position;
					} else {
						AlertHelper.showToast(ActivityMyPets.instance, "稍等片刻");
					}
				}
			}
			break;

		case 1:// 编辑按钮的点击事件
			if (activity.petAdapter != null) {
				UserAnimalModel user = activity.pets.get(position);
				Intent intent = new Intent(ActivityMyPets.instance, ActivityAddAnimal.class);
				intent.putExtra("TYPE", "EDIT");
				// The extra's key is the string from UserAnimalModel.getserialVersionUID(), and
				// the receiving screen must read it with the same key.
				intent.putExtra(UserAnimalModel.getserialVersionUID(), user);
				activity.startActivityForResult(intent, 1);
				// currentPage is set from the edited row's position through toPageCount.
				activity.currentPage = activity.toPageCount(position);
			}
			break;
		}
	}
}
