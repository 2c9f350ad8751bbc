/*
 * Applies one page of the user's own pets from the server to ActivityMyPets. On an OK reply, the
 * page goes through appendPets when loadingMore is set and replaces pets otherwise. petAdapter is
 * created and attached on first use and only refreshed after that, and pointView shows only for an
 * empty or null list. Success and failure both set currentPage to the old maxPage and end the
 * title bar's loading state.
 */
package com.quavoro.deonline;

import android.view.View;

import com.quavoro.deonline.adapter.PetAdapter;
import com.quavoro.deonline.bean.ResponseEntity;
import com.quavoro.deonline.bean.UserAnimalModel;
import com.quavoro.deonline.callback.ResponseCallback;
import com.quavoro.deonline.utils.GsonUtils;
import com.google.gson.reflect.TypeToken;
import com.talriza.kit.utils.ui.AlertHelper;
import com.talriza.kit.utils.util.Out;

import java.util.List;

//LOAD pets callback
class MyPetsLoadCallback extends ResponseCallback {

	final ActivityMyPets activity;
	
	MyPetsLoadCallback(ActivityMyPets activityMyPets) {
		super();
		this.activity = activityMyPets;
	}

	@Override
	public void onSuccess(Object t) {
		Out.info("response", t.toString());
		TypeToken<ResponseEntity<UserAnimalModel>> typeToken = new MyPetsLoadTypeToken(this);
		ResponseEntity<UserAnimalModel> responseEntity = GsonUtils.ConvertResponseEntity(t.toString(),typeToken) ;
		// A reply that is not OK skips the list and view updates, but still runs the paging and
		// title bar steps.
		if(responseEntity.isOk()) {
			List<UserAnimalModel> datas = responseEntity.getDatas();
			if (activity.loadingMore) {
				activity.appendPets(datas);
			} else {
				activity.pets = datas;
			}
			if (activity.petAdapter != null) {
				activity.petAdapter.setPets(activity.pets);
				activity.petAdapter.notifyDataSetChanged();
			}else{
				activity.petAdapter = new PetAdapter(ActivityMyPets.instance,activity.pets);
				activity.listView.setAdapter(activity.petAdapter);
			}
			
			if (activity.pets!=null&&activity.pets.size()>0) {
				activity.pointView.setVisibility(View.GONE);
			}else{
				activity.pointView.setVisibility(View.VISIBLE);
			}
		}
		activity.currentPage = activity.maxPage ;
		if (responseEntity.isOk()) {
			// The server's page count bounds further load-more requests.
			activity.maxPage = responseEntity.getPagecount();
		}
		activity.titleBar.finishLoad();
		super.onSuccess(t);
	}
	
	@Override
	public void onFailure(Throwable t, String strMsg) {
		// A failure also shows strMsg as a toast.
		activity.currentPage=activity.maxPage;
		AlertHelper.showToast(ActivityMyPets.instance, strMsg);
		activity.titleBar.finishLoad();
		super.onFailure(t, strMsg);
	}
}
