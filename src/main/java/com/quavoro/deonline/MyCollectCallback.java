/*
 * Applies a page of collected users from the server to ActivityMyCollect, through expertList and
 * expertAdapter. On an OK reply, maxPage takes the server's page count. Load-more merges the page
 * into expertList and refreshes the adapter, while a fresh load replaces expertList and reattaches
 * the adapter to the list view. Afterwards loadingMore is cleared and the notice view is hidden.
 */
package com.quavoro.deonline;

import android.view.View;

import com.quavoro.deonline.bean.ResponseEntity;
import com.quavoro.deonline.bean.UserModel;
import com.quavoro.deonline.callback.ResponseCallback;
import com.quavoro.deonline.utils.GsonUtils;
import com.google.gson.reflect.TypeToken;
import com.talriza.kit.utils.util.Out;

import java.util.List;

// 我的收藏，用户回调类
class MyCollectCallback extends ResponseCallback {

	final ActivityMyCollect activity;

	MyCollectCallback(ActivityMyCollect activityMyCollect) {
		this.activity = activityMyCollect;
	}

	@Override
	public void onSuccess(Object t) {
		Out.info(t.toString());
		TypeToken<ResponseEntity<UserModel>> typeToken = new MyCollectTypeToken(
				this);
		ResponseEntity<UserModel> responseEntity = GsonUtils
				.ConvertResponseEntity(t.toString(), typeToken);
		// When the reply is not OK, none of these steps run, including ending the title bar's
		// loading state.
		if (responseEntity.isOk()) {
			List<UserModel> userModels = responseEntity.getDatas();

			activity.maxPage = responseEntity.getPagecount();
			if (activity.loadingMore) {
				activity.mergeExperts(userModels);
				activity.expertAdapter.setExperts(activity.expertList);
				activity.expertAdapter.notifyDataSetChanged();
			} else {
				activity.expertList = userModels;
				activity.expertAdapter.setExperts(activity.expertList);
				activity.listView.setAdapter(activity.expertAdapter);
			}
			activity.loadingMore = false;
			activity.noticeView.setVisibility(View.GONE);
			activity.titleBar.finishLoad();
			
			super.onSuccess(t);
		} 
	}

	@Override
	public void onFailure(Throwable t, String strMsg) {
		super.onFailure(t, strMsg);
		// On failure, the adapter is reattached with whatever expertList already holds.
		activity.expertAdapter.setExperts(activity.expertList);
		activity.listView.setAdapter(activity.expertAdapter);
		activity.expertAdapter.notifyDataSetChanged();
	}

}
