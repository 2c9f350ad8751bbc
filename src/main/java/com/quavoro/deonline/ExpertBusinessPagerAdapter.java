/*
 * ViewPager adapter for the profile tabs of an expert whose user type matches the business
 * literal. It reads the views and titles from the activity's pageViews and pageTitles through the
 * callback, so both lists must be filled, with one title per page, before setAdapter is called.
 */
package com.quavoro.deonline;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

class ExpertBusinessPagerAdapter extends PagerAdapter {

    final ExpertCallback callback;

    ExpertBusinessPagerAdapter(ExpertCallback callback) {
        this.callback = callback;
    }

    /**
     * The default position keeps existing pages in place on notifyDataSetChanged, so pages already
     * created are not rebuilt.
     */
    @Override
    public int getItemPosition(Object object) {
        return super.getItemPosition(object);
    }

    /**
     * Adds the prebuilt page view to the pager and returns that same view as the page key, which
     * isViewFromObject then matches by identity.
     */
    @Override
    public Object instantiateItem(View container, int position) {
        ((ViewPager) container).addView(callback.activity.pageViews.get(position));

        return callback.activity.pageViews.get(position);
    }

    /**
     * Removes the view found by position rather than the object passed in; both name the same view
     * while pageViews is unchanged.
     */
    @Override
    public void destroyItem(View container, int position, Object object) {
        ((ViewPager) container).removeView(callback.activity.pageViews.get(position));

    }

    @Override
    public boolean isViewFromObject(View view, Object obj) {
        return view == obj;
    }

    @Override
    public int getCount() {

        return callback.activity.pageViews.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Titles come from pageTitles by the same index as the pages.
        return callback.activity.pageTitles.get(position);
    }

}
