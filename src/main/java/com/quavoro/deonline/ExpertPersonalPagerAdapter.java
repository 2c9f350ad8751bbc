package com.quavoro.deonline;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * Pager for the personal layout. It reads views and titles from the activity through the callback,
 * so both lists must stay index-aligned.
 */
class ExpertPersonalPagerAdapter extends PagerAdapter {

    final ExpertCallback expert;

    ExpertPersonalPagerAdapter(ExpertCallback expert) {
        this.expert = expert;
    }

    @Override
    public int getItemPosition(Object object) {
        return super.getItemPosition(object);
    }

    @Override
    public Object instantiateItem(View arg0, int arg1) {
        ((ViewPager) arg0).addView(expert.activity.pageViews.get(arg1));

        // The view itself is the page key and is matched by identity in isViewFromObject.
        return expert.activity.pageViews.get(arg1);
    }

    @Override
    public void destroyItem(View arg0, int arg1, Object arg2) {
        ((ViewPager) arg0).removeView(expert.activity.pageViews.get(arg1));

    }

    @Override
    public boolean isViewFromObject(View view, Object obj) {
        return view == obj;
    }

    @Override
    public int getCount() {

        // The page count follows pageViews, so pageTitles needs at least as many entries.
        return expert.activity.pageViews.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return expert.activity.pageTitles.get(position);
    }

}
