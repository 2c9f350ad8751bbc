/*
 * Finishes a pet deletion started from the swipe menu. On an OK reply, it removes the row at
 * activity.totalCount, the index that MyPetsMenuItemListener stored. It then refreshes or creates
 * petAdapter, shows pointView only for an empty list and shows a success toast. Both outcomes set
 * refreshing to true and end the title bar loading.
 */
package com.quavoro.deonline;

import android.view.View;

import com.quavoro.deonline.adapter.PetAdapter;
import com.quavoro.deonline.bean.ResponseEntity;
import com.quavoro.deonline.bean.UserAnimalModel;
import com.quavoro.deonline.callback.ResponseCallback;
import com.quavoro.deonline.utils.GsonUtils;
import com.talriza.kit.utils.ui.AlertHelper;
import com.talriza.kit.utils.util.Out;

// 删除回调类
class MyPetsDeleteCallback extends ResponseCallback {

	
	final ActivityMyPets activity;
	
	MyPetsDeleteCallback(ActivityMyPets activityMyPets) {
		super();
		this.activity = activityMyPets;
	}

	@Override
	public void onSuccess(Object t) {
		Out.info("response", t.toString());
		// a reply that is not OK is a failure
		ResponseEntity<UserAnimalModel> entity = GsonUtils.ConvertResponseEntity(t.toString(),
				new MyPetsDeleteTypeToken(this));
		if (!entity.isOk()) {
			onFailure(null, entity.getInfo());
			return;
		}
		
		Out.info("TKINFO", "deleteindex" + activity.totalCount);
		// totalCount is an int, so this calls List.remove(int) and drops the row at that position;
		// for position 2, the third pet is removed.
		activity.pets.remove(activity.totalCount);
		if (activity.petAdapter != null) {
			activity.petAdapter.setPets(activity.pets);
			activity.petAdapter.notifyDataSetChanged();
		}else{
			// A newly created adapter is attached just below, the same as an existing one.
			activity.petAdapter = new PetAdapter(ActivityMyPets.instance,activity.pets);
		}
		activity.listView.setAdapter(activity.petAdapter);
		
		if (activity.pets!=null&&activity.pets.size()>0) {
			activity.pointView.setVisibility(View.GONE);
		}else{
			activity.pointView.setVisibility(View.VISIBLE);
		}
		
		activity.refreshing = true;
		activity.titleBar.finishLoad();
		AlertHelper.showToast(ActivityMyPets.instance, "删除成功");
		super.onSuccess(t);
	}

	@Override
	public void onFailure(Throwable t, String strMsg) {
		AlertHelper.showToast(ActivityMyPets.instance, strMsg);
		activity.titleBar.finishLoad();
		activity.refreshing = true;
		super.onFailure(t, strMsg);
	}
	
}
