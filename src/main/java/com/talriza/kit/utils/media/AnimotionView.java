package com.talriza.kit.utils.media;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;

import com.talriza.kit.utils.ui.BaseImageView;
import com.talriza.kit.utils.util.Out;

/**
 * 播放动画用的imageview
 * <p/>
 * 前面需要切图，一串帧，之后通过这个控件播放。
 *
 */
public class AnimotionView extends BaseImageView {

    /**
     * Set only by setAnimationResource; start does nothing but log while this is null.
     */
    private AnimationDrawable animation;

    public AnimotionView(Context context) {
        super(context);
    }

    public AnimotionView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AnimotionView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * The resource must be an animation-list drawable, or the cast below throws
     * ClassCastException. Set it before calling start.
     */
    public AnimotionView setAnimationResource(int resourceID) {
        super.setBackgroundResource(resourceID);
        animation = (AnimationDrawable) this.getBackground();
        return this;
    }

    /**
     * Starts the frame animation only if setAnimationResource ran first; otherwise it just logs.
     */
    public void start() {
        if (animation != null) {
            animation.start();
        } else {
            Out.info("AnimotionView start()", "未设置动画");
        }
    }
}
