/*
 * PagerAdapter that shows a prebuilt list of views, one per page. The page count is taken once, in
 * the constructor. Each position is mapped to a view by position modulo that count when a page is
 * added to the ViewPager or removed from it.
 */
package com.quavoro.deonline;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.ArrayList;

class ImagePagerAdapter extends PagerAdapter
{
	final PhotoViewerActivity activity;
	private ArrayList<View> images;
	private int count;

	public ImagePagerAdapter(PhotoViewerActivity activity, ArrayList list)
	{
		this.activity = activity;
		images = list;
		// A null list gives zero pages. Later changes to the list's size do not change count.
		count = images == null ? 0 : images.size();
		
	}

	@Override
	public void finishUpdate(View container)
	{
	}

	@Override
	public int getCount()
	{
		return count;
	}

	@Override
	public int getItemPosition(Object object)
	{
		// POSITION_NONE makes the pager rebuild every page after notifyDataSetChanged.
		return POSITION_NONE;
	}

	@Override
	public boolean isViewFromObject(View view, Object object)
	{
		return view == object;
	}

	@Override
	public void destroyItem(View container, int position, Object object)
	{
		((ViewPager) container).removeView(images.get(position % count));
	}

	@Override
	public Object instantiateItem(View container, int position)
	{
		try
		{
			((ViewPager) container).addView(images.get(position % count), 0);
		} catch (Exception e)
		{
		}
		// For example, with count 3, position 4 maps to the view at index 1.
		return images.get(position % count);
	}
}
