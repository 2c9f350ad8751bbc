/*
 * Runs on the Timer's thread. It posts a TitleUpdater to newsText's UI thread, then advances the
 * fragment's shared currentIndex.
 */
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
		owner.fragment.newsText.post(new TitleUpdater(this));
		// Wraps around: with 3 items, index 2 becomes -1 and then 0.
		if(owner.fragment.currentIndex == owner.fragment.newsList.size()-1) {
			owner.fragment.currentIndex = -1;
		}
		owner.fragment.currentIndex++;
	}
}
