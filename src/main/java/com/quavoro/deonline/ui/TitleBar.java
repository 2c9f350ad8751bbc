/*
 * Wraps a title bar layout found in an activity, a dialog or a view. Each constructor hands the
 * root to BaseViewHelper, and init then looks up the title, the side texts, side buttons and side
 * layouts, the main layout and the progress bar by id. Callers then use the public fields
 * directly, or the helpers to show or hide parts, set icons, listeners and backgrounds, and toggle
 * the progress bar. The layout must contain these ids, because most helpers call the looked-up
 * views without checking for null.
 */
package com.quavoro.deonline.ui;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quavoro.deonline.R;
import com.talriza.kit.utils.ui.BaseViewHelper;
import com.talriza.kit.utils.util.Out;

/**
 * 标题栏
 *
 */
public class TitleBar extends BaseViewHelper {
    /**
     * 头部按钮
     */
    public ImageButton imbtn_right, imbtn_left;
    /**
     * 右边提示文字，左边提示文字
     */
    public TextView tv_right, tv_left;
    /**
     * Held for callers; the two methods near the end set and clear it.
     */
    TitleonClickLisner titleonClickLisner = null;
    /**
     * 头部标题
     */
    public TextView tv_title;
    /**
     * 头部功能按钮
     */
    public RelativeLayout rl_right, rl_left, rl_main;
    /**
     * 进度条
     */
    public ProgressBar progressBar;

    /**
     * 初始化
     */
    public TitleBar(Activity activity) {
        super(activity);
        // Views are looked up right after the base helper receives the root, so the fields are
        // ready as soon as construction returns.
        init();

    }

    /**
     * 初始化
     */
    public TitleBar(Dialog dialog) {
        super(dialog);
        init();

    }

    /**
     * 初始化
     */
    public TitleBar(View view) {
        super(view);
        init();

    }

    /**
     * initilize views
     */
    public void init() {
        tv_right = loadText(R.id.tv_right);
        tv_left = loadText(R.id.tv_left);
        imbtn_left = loadImageButton(R.id.imbtn_left);
        imbtn_right = loadImageButton(R.id.imbtn_right);
        // The progress bar comes through the generic view lookup plus a cast, unlike the typed
        // loaders used for the other views.
        progressBar = (ProgressBar) view(R.id.progressBar);
        tv_title = loadText(R.id.tv_title);
        rl_left = loadRelative(R.id.rl_left);
        rl_right = loadRelative(R.id.rl_right);
        rl_main = loadRelative(R.id.rl_main);

    }

    /**
     * 设置标题栏背景颜色
     *
     * @param color
     */
    public void setBackgroundWithColor(int color) {
        rl_main.setBackgroundColor(color);
    }

    /**
     * 设置标题栏背景
     *
     * @param res
     */
    public void setBackgroundWithId(int res) {
        rl_main.setBackgroundResource(res);
    }

    /**
     * 隐藏整个标题栏
     */
    public void hideTop() {
        // GONE hides the whole bar and also frees its layout space.
        rl_main.setVisibility(View.GONE);
    }

    /**
     * 显示整个标题栏
     */
    public void showTop() {
        rl_main.setVisibility(View.VISIBLE);
    }

    /**
     * 显示左边或右边按钮
     *
     * @param isLeft
     */
    public void show(boolean isLeft) {
        // true picks the left image button and false the right; only the button changes, not its
        // surrounding layout.
        if (isLeft) {
            show(imbtn_left);
        } else {
            show(imbtn_right);
        }
    }

    /**
     * 隐藏左边或右边按钮
     *
     * @param isLeft
     */
    public void hide(boolean isLeft) {
        if (isLeft) {
            hide(imbtn_left);
        } else {
            hide(imbtn_right);
        }
    }

    /**
     * 隐藏左边
     */
    public void hideLeft() {
        hide(true);
    }

    /**
     * 隐藏右边
     */
    public void hideRight() {
        hide(false);
    }

    /**
     * 显示右边
     */
    public void showRight() {
        show(false);
    }

    /**
     * 显示左边
     */
    public void showLeft() {
        show(true);
    }


    /**
     * 不实现
     *
     * @param drawable
     */
    public void setBackground(Drawable drawable) {
    }

    /**
     * 设置右边图标
     *
     * @param res
     */
    public void setRightIcon(int res) {
        imbtn_right.setImageResource(res);

    }

    /**
     * 设置左边图标监听
     *
     * @param l
     */
    public void setLeftListener(View.OnClickListener l) {
        imbtn_left.setOnClickListener(l);
        // The same listener goes on both the button and its surrounding layout, so a tap anywhere
        // in the left area fires it.
        rl_left.setOnClickListener(l);

    }

    /**
     * 设置右边图标监听
     *
     * @param l
     */
    public void setRightListener(View.OnClickListener l) {
        imbtn_right.setOnClickListener(l);
        // Same pairing as on the left side.
        rl_right.setOnClickListener(l);

    }

    /**
     * 设置左边图标
     *
     * @param res
     */
    public void setLeftIcon(int res) {
        imbtn_left.setImageResource(res);

    }

    /**
     * 设置标题
     *
     * @param title
     */
    public void setTitle(String title) {
        // Any exception from setting the text is caught and logged, along with whether tv_title is
        // null and the title that was passed in.
        try {
            text(tv_title, title);
        } catch (Exception e) {
            Out.info("tv_title is null:" + (tv_title == null));
            Out.info("tv_title's text is :" + title);
            e.printStackTrace();
        }
    }

    /**
     * 显示加载
     */
    public void loading() {
        progressBar.setVisibility(View.VISIBLE);
    }

    /**
     * 关闭加载
     */
    public void finishLoad() {
        // GONE rather than INVISIBLE, so the hidden bar stops taking up space.
        progressBar.setVisibility(View.GONE);
    }

    public void setTitleonClickLisner(TitleonClickLisner titleonClickLisner) {
        this.titleonClickLisner = titleonClickLisner;
    }

    public void removeTitleonClickLisner() {
        this.titleonClickLisner = null;
    }

    /**
     * 标题按钮点击监听
     */
    public interface TitleonClickLisner {
        /**
         * Receives the image button that was tapped.
         */
        void onClick(ImageButton imageButton);
    }

}
