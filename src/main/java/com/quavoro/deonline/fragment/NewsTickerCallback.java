package com.quavoro.deonline.fragment;

import com.quavoro.deonline.bean.NewsModel;
import com.quavoro.deonline.bean.ResponseEntity;
import com.quavoro.deonline.callback.ResponseCallback;
import com.quavoro.deonline.utils.GsonUtils;

import java.util.Timer;

class NewsTickerCallback extends ResponseCallback
{
	HomeFragment ticker;
	NewsTickerCallback(HomeFragment ticker)
	{
		super();
		this.ticker = ticker;
	}
	@Override
	public void onSuccess(Object t)
	{
		String response = (String)t;
		NewsResponseType newsType = new NewsResponseType(this);
		ResponseEntity<NewsModel> entity = GsonUtils.ConvertResponseEntity(response, newsType);
		if(entity.isOk())
		{
			ticker.newsList = entity.getDatas();
			if(ticker.newsList == null || ticker.newsList.size() == 0)
			{
				return ;
			}
			for (int i = 0; i < ticker.newsList.size(); i++) {
				NewsModel newsModel = ticker.newsList.get(i);
				ticker.newsText.setText(newsModel.getTitle());
			}
			ticker.currentIndex = ticker.newsList.size() - 1;
			if(ticker.timer != null)
			{
				ticker.timer.cancel();
				ticker.bannerTask.cancel();
				ticker.timer = null;
				ticker.bannerTask = null;
			}
			ticker.timer = new Timer();
			ticker.bannerTask = new NewsTickerTask(this);
			ticker.timer.schedule(ticker.bannerTask, 2000, 5*1000);
		}
		super.onSuccess(t);
	}
}
