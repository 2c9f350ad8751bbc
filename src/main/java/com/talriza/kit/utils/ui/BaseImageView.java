/*
 * Plain ImageView subclass that adds no behavior and only forwards the three standard view
 * constructors; AnimotionView builds on it.
 */
package com.talriza.kit.utils.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 基础的ImageView
 */
public class BaseImageView extends ImageView {
 
 
    public BaseImageView( Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
 
    public BaseImageView( Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseImageView( Context context) {
        super(context);
    }

}
