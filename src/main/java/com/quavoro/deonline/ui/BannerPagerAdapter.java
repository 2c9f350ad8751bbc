/*
 * Supplies ViewPager pages straight from the pager's pages list. Each position maps to the view at
 * that index: the view is added to the container when the page is instantiated and removed when it
 * is destroyed. The page count is the size of that list, and the page view itself serves as the
 * key object.
 */
package com.quavoro.deonline.ui;

import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

class BannerPagerAdapter extends PagerAdapter {
    final BannerPager pager;

    BannerPagerAdapter(BannerPager pager) {

        this.pager = pager;

    }

    @Override
    public int getItemPosition(Object object) {
        return super.getItemPosition(object);
    }

    @Override
    public Parcelable saveState() {
        return null;
    }

    @Override
    public Object instantiateItem(View container, int position) {
        ViewPager vp = ((ViewPager) container);
        vp.addView(pager.pages.get(position));
        return pager.pages.get(position);
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {

    }

    @Override
    public void startUpdate(View container) {

    }

    @Override
    public void destroyItem(View container, int position, Object object) {
        ((ViewPager) container).removeView(pager.pages.get(position));
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {

        // This identity match works because instantiateItem returns the page view itself as the
        // key.
        return arg0 == arg1;
    }

    @Override
    public int getCount() {
        return pager.pages.size();
    }

    @Override
    public void finishUpdate(View container) {
    }
}
