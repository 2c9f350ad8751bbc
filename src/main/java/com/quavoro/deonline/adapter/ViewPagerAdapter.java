/*
 * Pages through a fixed list of prebuilt views in a ViewPager. The view at a position is added to
 * the pager when its page is instantiated and removed when the page is destroyed, and that same
 * view is the page's key object.
 */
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
	public void startUpdate(View container) {

	}

	@Override
	public int getCount() {
		// The list must be non-null, and its size fixes the page count.
		return views.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// Comparing identity works because instantiateItem returns the view itself as the key.
		return view == object;
	}


	@Override
	public Object instantiateItem(View container, int position) {
	    ((ViewPager) container).addView(views.get(position), 0);
		return views.get(position);
		
	}

	@Override
	public void destroyItem(View container, int position, Object object) {
		((ViewPager) container).removeView(views.get(position));
	}

	@Override
	public void finishUpdate(View container) {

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
