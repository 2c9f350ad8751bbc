package com.quavoro.deonline.ui;

import android.view.View;

public interface BannerPager$OnPageClickListner {
    /**
     * position is the index that refresh stored in the clicked view's tag, counted from 0.
     */
    void onClick(View v, int position);
}
