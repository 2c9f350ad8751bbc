/*
 * ViewPager adapter that shows the activity's pageViews directly, with titles from pageTitles at
 * the same index. Both lists must hold an entry for each page before the adapter is attached.
 */
package com.quavoro.deonline;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

class ExpertPagerAdapter extends PagerAdapter {

    final ActivityExpert activity;

    ExpertPagerAdapter(ActivityExpert activity) {
        this.activity = activity;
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
     * Adds the prebuilt page view to the pager and returns that same view as the page key, matched
     * by identity in isViewFromObject.
     */
    @Override
    public Object instantiateItem(View container, int position) {
        ((ViewPager) container).addView(activity.pageViews.get(position));

        return activity.pageViews.get(position);
    }

    /**
     * Removes the view found by position rather than the object passed in; both name the same view
     * while pageViews is unchanged.
     */
    @Override
    public void destroyItem(View container, int position, Object object) {
        ((ViewPager) container).removeView(activity.pageViews.get(position));

    }

    @Override
    public boolean isViewFromObject(View view, Object obj) {
        return view == obj;
    }

    @Override
    public int getCount() {

        return activity.pageViews.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return activity.pageTitles.get(position);
    }

}
