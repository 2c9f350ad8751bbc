package com.quavoro.deonline.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.quavoro.deonline.R;

/**
 * 自定BannerPager
 * 重新处理图片初始化
 */
public class MBannerPager extends BannerPager {
    public MBannerPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public BannerPager addPageImageView( ImageView view, String imageUrl, Drawable defaultDrawResID) {
        // Sets full width, wrapped height, a stretched image and a white background. These are set
        // before super, so the view is styled before it is added and loading starts.
        view.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,RelativeLayout.LayoutParams.WRAP_CONTENT));
        view.setBackgroundResource(R.color.white);
        view.setScaleType(ImageView.ScaleType.FIT_XY);
        return super.addPageImageView(view, imageUrl, defaultDrawResID);
    }
}
