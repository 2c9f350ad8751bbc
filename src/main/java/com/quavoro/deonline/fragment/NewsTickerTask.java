package com.quavoro.deonline.fragment;

import java.util.TimerTask;

class NewsTickerTask extends TimerTask
{

	NewsTickerCallback owner;
	NewsTickerTask(NewsTickerCallback owner){
		this.owner = owner;
	}

	@Override
	public void run()
	{
		owner.ticker.newsText.post(new TitleUpdater(this));
		if(owner.ticker.currentIndex == owner.ticker.newsList.size()-1) {
			owner.ticker.currentIndex = -1;
		}
		owner.ticker.currentIndex++;
	}
}
