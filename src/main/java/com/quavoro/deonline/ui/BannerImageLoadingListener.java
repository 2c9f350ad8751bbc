/*
 * Image-loading listener bound to a BannerPager. Each callback it overrides (failed, started and
 * complete) has an empty body, so loading events for banner images trigger no action here.
 */
package com.quavoro.deonline.ui;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

class BannerImageLoadingListener extends SimpleImageLoadingListener {
    final BannerPager pager;

    BannerImageLoadingListener(BannerPager pager) {
        this.pager = pager;
    }

    @Override
    public void onLoadingFailed(String arg0, View arg1, FailReason arg2) {
    }

    @Override
    public void onLoadingStarted(String arg0, View arg1) {
    }

    @Override
    public void onLoadingComplete(String arg0, View arg1, Bitmap arg2) {
    }

}
