/*
 * Pages over a fixed list of ready-made views in a ViewPager. Each page object is the view itself,
 * added to the pager on instantiate and removed on destroy, so isViewFromObject compares by
 * identity.
 */
package com.quavoro.deonline.adapter;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.List;

/**
 * viewPager适配器
 */
public class ViewListPagerAdapter extends PagerAdapter {
    List<View> views;

    public ViewListPagerAdapter(List<View> views) {
        super();
        this.views = views;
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
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public int getCount() {
        // The page count follows the list passed in; changing that list needs notifyDataSetChanged
        // on this adapter.
        return views.size();
    }
}
