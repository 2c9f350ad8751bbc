/*
 * Parses the news reply for HomeFragment into a list of NewsModel and stores it on the fragment.
 * It then shows a title and starts a Timer whose NewsTickerTask rotates the headline. The list,
 * currentIndex, timer and tickerTask all live on the fragment and are shared with that task.
 */
package com.quavoro.deonline.fragment;

import com.quavoro.deonline.bean.NewsModel;
import com.quavoro.deonline.bean.ResponseEntity;
import com.quavoro.deonline.callback.ResponseCallback;
import com.quavoro.deonline.utils.GsonUtils;

import java.util.Timer;

class NewsTickerCallback extends ResponseCallback
{
	HomeFragment fragment;
	NewsTickerCallback(HomeFragment fragment)
	{
		super();
		this.fragment = fragment;
	}
	@Override
	public void onSuccess(Object t)
	{
		// The result is cast to String, so a non-text result would throw ClassCastException here.
		String response = (String)t;
		NewsResponseType newsType = new NewsResponseType(this);
		ResponseEntity<NewsModel> entity = GsonUtils.ConvertResponseEntity(response, newsType);
		if(entity.isOk())
		{
			fragment.newsList = entity.getDatas();
			// An empty or missing list returns before the timer setup, so no new ticker is
			// started.
			if(fragment.newsList == null || fragment.newsList.size() == 0)
			{
				return ;
			}
			// After the loop, the last item's title is on screen, which is why currentIndex is set
			// to the last index below.
			for (int i = 0; i < fragment.newsList.size(); i++) {
				NewsModel newsModel = fragment.newsList.get(i);
				fragment.newsText.setText(newsModel.getTitle());
			}
			fragment.currentIndex = fragment.newsList.size() - 1;
			// Any earlier timer and task are cancelled and cleared first, so a repeated reply
			// replaces the running ticker rather than adding a second one.
			if(fragment.timer != null)
			{
				fragment.timer.cancel();
				fragment.tickerTask.cancel();
				fragment.timer = null;
				fragment.tickerTask = null;
			}
			fragment.timer = new Timer();
			fragment.tickerTask = new NewsTickerTask(this);
			// The first tick comes after 2000 ms, then one every 5000 ms.
			fragment.timer.schedule(fragment.tickerTask, 2000, 5*1000);
		}
		super.onSuccess(t);
	}
}
