/*
 * Applies a page of collected articles from the server to ActivityMyCollect, through newsList and
 * newsAdapter. On an OK reply, maxPage takes the server's page count and loadingMore is cleared. A
 * failure reattaches newsAdapter to the list view and refreshes it.
 */
package com.quavoro.deonline;

import com.quavoro.deonline.bean.NewsModel;
import com.quavoro.deonline.bean.ResponseEntity;
import com.quavoro.deonline.callback.ResponseCallback;
import com.quavoro.deonline.utils.GsonUtils;
import com.google.gson.reflect.TypeToken;
import com.talriza.kit.utils.util.Out;

import java.util.List;

// 我的收藏，文章回调类
class MyCollectNewsCallback extends ResponseCallback {

	final ActivityMyCollect activity;

	MyCollectNewsCallback(ActivityMyCollect activityMyCollect) {
		this.activity = activityMyCollect;
	}

	@Override
	public void onSuccess(Object t) {
		Out.info(t.toString());
		TypeToken<ResponseEntity<NewsModel>> typeToken = new MyCollectNewsTypeToken(
				this);
		ResponseEntity<NewsModel> responseEntity = GsonUtils
				.ConvertResponseEntity(t.toString(), typeToken);
		if (responseEntity.isOk()) {
			List<NewsModel> newModels = responseEntity.getDatas();

			activity.maxPage = responseEntity.getPagecount();
			if (activity.loadingMore) {
				activity.mergeNews(newModels);
				// The adapter gets the whole list that mergeNews accumulates in newsList.
				activity.newsAdapter.setNews(activity.newsList);
				activity.newsAdapter.notifyDataSetChanged();
			} else {
				// A fresh load empties newsList and shows the new page at once. It then merges
				// that page into newsList, so a later load-more appends to it.
				activity.newsList.clear();
				activity.newsAdapter.setNews(newModels);
				activity.listView.setAdapter(activity.newsAdapter);
				activity.mergeNews(newModels);
			}
			activity.loadingMore = false;
		}
		// super.onSuccess runs for OK and non-OK replies alike.
		super.onSuccess(t);
	}

	@Override
	public void onFailure(Throwable t, String strMsg) {
		super.onFailure(t, strMsg);
		Out.info("response", strMsg.toString());
		activity.listView.setAdapter(activity.newsAdapter);
		activity.newsAdapter.notifyDataSetChanged();
	}
}
