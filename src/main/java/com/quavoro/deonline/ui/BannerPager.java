/*
 * Banner carousel: a RelativeLayout that inflates a ViewPager above a row of indicator dots and
 * keeps a list of page views. Whenever pages are added or replaced, the dots and the pager adapter
 * are rebuilt. Each page's index becomes its tag, so a click can be reported with its position.
 * startPlay and stopPlay manage a background thread running BannerAutoPlayRunnable. setCurrentItem
 * is the cyclic advance step, and onPageSelected keeps nowPage and the dots in step with manual
 * swipes. isContinue, playInterval and nowPage are the state shared between these paths.
 */
package com.quavoro.deonline.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.quavoro.deonline.R;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

/**
 * 图片轮播控件
 */
public class BannerPager extends RelativeLayout implements ViewPager.OnPageChangeListener, View.OnClickListener {

    public static final int PLAY = 0;
    public static final int PLAYFAIL = -1;
    /**
     * Views shown as pages, in order; refresh makes each index both the page's tag and its
     * indicator dot's index.
     */
    ArrayList<View> pages = new ArrayList<View>();
    OnPageClickListner onPageClickListner = null;
    /**
     * Index of the current page, written by onPageSelected on every selection and by
     * setCurrentItem on each advance.
     */
    int nowPage = 0;
    BannerPagerHandler handler = new BannerPagerHandler(this);
    Thread playThread = null;
    /**
     * Play flag: startPlay sets it, and stopPlay clears it before interrupting the thread.
     */
    boolean isContinue = true;
    /**
     * Default interval of 3000; setPlayInterval and startPlay(long) replace it.
     */
    public long playInterval = 3000;
    boolean islog = false;
    ViewPager viewPager;
    ImageView[] imageViews;
    ImageView imageView;
    private Context context;
    ViewGroup group;
    ViewGroup main;

    public BannerPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflation is skipped in the layout editor, so there viewPager, group and the play thread
        // stay null.
        if (!isInEditMode()) {
            InitView(context, attrs);
        }
    }

    public BannerPager(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (!isInEditMode()) {
            InitView(context, attrs);
        }
    }

    private void InitView(Context context, AttributeSet attrs) {
        this.context = context;

        LayoutInflater.from(context).inflate(R.layout.bannerpager, this);
        group = (ViewGroup) findViewById(R.id.viewGroup);// 引导页
        viewPager = (ViewPager) findViewById(R.id.viewPager);

        // The first play thread; startPlay starts it, or a new one when it is not alive.
        playThread = new Thread(new BannerAutoPlayRunnable(this));
    }

    /**
     * 添加页面
     *
     * @param view 使用自己的view
     * @return
     */
    public BannerPager addPage(View view) {
        pages.add(view);
        refresh();
        return this;
    }

    /**
     * 添加页面--直接添加iamgeView
     *
     * @param view             传入的iamgeView
     * @param imageUrl         图片url
     * @param defaultDrawResID 默认图片
     * @return
     */
    public BannerPager addPageImageView(ImageView view, String imageUrl, Drawable defaultDrawResID) {
        pages.add(view);
        loadimage(imageUrl, view);
        refresh();
        return this;
    }

    /**
     * 添加页面--直接传入图片url
     *
     * @param imageUrl
     * @param defaultDrawResID 默认图片
     * @return
     */
    public BannerPager addPageImageViewByUrl(String imageUrl, Drawable defaultDrawResID) {
        return addPageImageView(new ImageView(context), imageUrl, defaultDrawResID);
    }

    /**
     * 设置页面,直接传入PageView
     *
     * @param arr
     */
    public void setPages(ArrayList<View> arr) {
        // The caller's list is kept, not copied, so a later addPage also appends to that list.
        this.pages = arr;
        refresh();
    }

    /**
     * 更新
     */
    private void refresh() {
        // Rebuilds every dot from scratch, one per page with the first one dark, so adding pages
        // one at a time repeats this work once per page.
        imageViews = new ImageView[pages.size()];
        group.removeAllViews();
        for (int i = 0; i < pages.size(); i++) {
            View view = pages.get(i);
            // The tag is the page's index; onClick casts it back to Integer and passes it as the
            // position.
            view.setTag(i);
            view.setOnClickListener(this);
            imageView = new ImageView(context);
            imageViews[i] = imageView;
            if (i == 0) {
                imageViews[i].setBackgroundResource(R.drawable.frmt_guide_dot_black);
            } else {
                imageViews[i].setBackgroundResource(R.drawable.frmt_guide_dot_gery);
            }
            group.addView(imageView);
        }

        viewPager.setAdapter(new BannerPagerAdapter(this));
        viewPager.setOnPageChangeListener(this);
        invalidate();
    }

    /**
     * 获取切换的间隔
     */
    public long getPlayInterval() {
        return playInterval;
    }

    /**
     * 设置切换的间隔
     */
    public void setPlayInterval(long playInterval) {
        this.playInterval = playInterval;
    }

    /**
     * 设置当前的日志显示
     */
    public void setLog(boolean islog) {
        this.islog = islog;
    }

    /**
     * 设置点击广告之后,回调
     */
    public void setOnPageClickListner(OnPageClickListner listner) {
        this.onPageClickListner = listner;
    }

    /**
     * 设置切换触发的播放事件
     */
    final void setCurrentItem() {
        // Advances by one and wraps at the end: with 3 pages, 0 goes to 1, 1 to 2, and 2 back to
        // 0; with no pages the second branch sets 0.
        if (nowPage >= 0 && nowPage < pages.size() - 1) {
            nowPage++;
        } else if (nowPage >= pages.size() - 1) {
            nowPage = 0;
        }
        viewPager.setCurrentItem(nowPage);
    }

    /**
     * 设置播放
     */
    public void startPlay() {
        // With no pages nothing starts; a thread that is already alive is left running, so
        // repeated calls start at most one thread.
        if (pages.size() >= 1) {
            isContinue = true;
            if (!playThread.isAlive()) {
                // a thread that stopPlay ended cannot start again
                if (playThread.getState() == Thread.State.TERMINATED) {
                    playThread = new Thread(new BannerAutoPlayRunnable(this));
                }
                playThread.start();
            }
        }
    }

    public void startPlay(long playInterval) {
        this.playInterval = playInterval;
        startPlay();
    }

    /**
     * 设置停止
     */
    public void stopPlay() {
        // Interrupting wakes the thread if it is sleeping or waiting; once it ends, startPlay sees
        // TERMINATED and builds a new one.
        isContinue = false;
        playThread.interrupt();
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // auto-play goes on from a page that the user swiped to
        nowPage = position;
        // The selected dot goes dark and every other dot grey, so only one indicator is dark.
        for (int i = 0; i < imageViews.length; i++) {
            imageViews[position].setBackgroundResource(R.drawable.frmt_guide_dot_black);
            if (position != i) {
                imageViews[i].setBackgroundResource(R.drawable.frmt_guide_dot_gery);
            }
        }
    }

    private void loadimage(String imageUrl, ImageView view) {
        // Loading is asynchronous: the page is added and shown before its bitmap arrives, and
        // BannerImageLoadingListener gets the load events together with this pager.
        ImageLoader.getInstance().displayImage(imageUrl, view,
                new BannerImageLoadingListener(this));
    }

    /**
     * 条目点击事件，获取条目Tag 回调监听器
     *
     * @param v 当前条目
     */
    @Override
    public void onClick(View v) {
        // 首先确定,回调函数监听器的接口是否存在
        if (onPageClickListner != null) {
            // 获取当前的条目
            int position = (Integer) v.getTag();
            // 发送信息到主页面,进行相应操作
            onPageClickListner.onClick(v, position);
        }
    }

    /**
     * Callback for page clicks; position is the index tag set in refresh.
     */
    public interface OnPageClickListner {
        void onClick(View v, int position);
    }
}
