package com.quavoro.deonline.adapter;

import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.List;

public class ViewPagerAdapter extends PagerAdapter {
	private List<View> views; // 界面列表
	
	public ViewPagerAdapter (List<View> views){
		this.views = views;
	}

	@Override
	public void startUpdate(View arg0) {

	}

	@Override
	public int getCount() {
		return views.size();
	}

	@Override
	public boolean isViewFromObject(View arg0, Object arg1) {
		return arg0 == arg1;
	}


	@Override
	public Object instantiateItem(View arg0, int arg1) {
	    ((ViewPager) arg0).addView(views.get(arg1 ), 0);
		return views.get(arg1);
		
	}

	@Override
	public void destroyItem(View arg0, int arg1, Object arg2) {
		((ViewPager) arg0).removeView(views.get(arg1 ));
	}

	@Override
	public void finishUpdate(View arg0) {

	}

	@Override
	public Parcelable saveState() {
		return super.saveState();
	}

	@Override
	public void restoreState(Parcelable state, ClassLoader loader) {
		super.restoreState(state, loader);
	}

}
