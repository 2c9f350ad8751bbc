/*
 * Applies one page of another user's pets from the server to ActivityHisPets. On an OK reply, the
 * page is appended when the activity's loading flag is set and replaces pets otherwise. The
 * adapter is created and attached on first use and only refreshed after that, and tvPoint shows
 * only for an empty or null list. Success and failure both set currentPage to maxPage and end the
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

// LOAD pets callback
class HisPetsLoadCallback extends ResponseCallback {

	final ActivityHisPets activity;
	
	HisPetsLoadCallback(ActivityHisPets activityHisPets) {
		super();
		this.activity = activityHisPets;
	}

	@Override
	public void onSuccess(Object t) {
		Out.info("response", t.toString());
		TypeToken<ResponseEntity<UserAnimalModel>> typeToken = new HisPetsLoadTypeToken(this);
		ResponseEntity<UserAnimalModel> responseEntity = GsonUtils.ConvertResponseEntity(t.toString(),typeToken) ;
		// A reply that is not OK leaves pets, adapter and tvPoint as they were, but still runs the
		// paging and title bar steps below.
		if(responseEntity.isOk()) {
			List<UserAnimalModel> datas = responseEntity.getDatas();
			if (activity.loading ) {
				activity.addPets(datas);
			} else {
				activity.pets = datas;
			}
			if (activity.adapter == null) {
				activity.adapter = new PetAdapter(ActivityHisPets.instance,activity.pets);
				activity.listView.setAdapter(activity.adapter);
			}else{
				activity.adapter.setPets(activity.pets);
				activity.adapter.notifyDataSetChanged();
			}
			
			if (activity.pets!=null&&activity.pets.size()>0) {
				activity.tvPoint.setVisibility(View.GONE);
			}else{
				activity.tvPoint.setVisibility(View.VISIBLE);
			}
		}
		// currentPage takes the old maxPage, before maxPage is replaced from this reply.
		activity.currentPage = activity.maxPage ;
		if (responseEntity.isOk()) {
			// The server's page count bounds the next load-more.
			activity.maxPage = responseEntity.getPagecount();
		}
		activity.titleBar.finishLoad();
		super.onSuccess(t);
	}
	
	@Override
	public void onFailure(Throwable t, String strMsg) {
		activity.currentPage=activity.maxPage;
		AlertHelper.showToast(ActivityHisPets.instance, strMsg);
		activity.titleBar.finishLoad();
		super.onFailure(t, strMsg);
	}


}
