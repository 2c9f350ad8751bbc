/*
 * Runs a guide screen that pages through four images, with one indicator dot per page. Tapping a
 * dot moves the pager, and selecting a page marks its dot, so page and dot stay in step. On the
 * last page, a leftward drag of more than 100 px shows a toast and finishes the activity. onCreate
 * calls initViewPager first, so the list and adapter exist before initPages fills the list, sets
 * the adapter and wires the dots.
 */
package com.quavoro.deonline;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.quavoro.deonline.adapter.ViewPagerAdapter;
import com.quavoro.deonline.base.BaseActivity;

import java.util.ArrayList;

public class ActivityGuide extends BaseActivity
		implements ViewPager.OnPageChangeListener, View.OnClickListener, View.OnTouchListener {
	/**
	 * Its length sets the page count, the dot count and every bounds check.
	 */
	private final static int[] guideImages = new int[] { R.drawable.guide1,
			R.drawable.guide2, R.drawable.guide3, R.drawable.guide4 };
	private ViewPager viewPager;
	ArrayList<View> pageViews;
	private ViewPagerAdapter pagerAdapter;
	/**
	 * Dot index equals page index; the single disabled dot marks the current page.
	 */
	private ImageView dots[];
	private int touchStartX = 0;
	/**
	 * Index of the disabled dot; onTouch also uses it to tell whether the last page is showing.
	 */
	private int currentDot;

	private void moveToPage(int i) {
		if (i < 0 || i >= guideImages.length) {
			return;
		}
		viewPager.setCurrentItem(i);
	}

	private void selectDot(int i) {
		// Returning when i equals currentDot matters: otherwise the second setEnabled would
		// re-enable the dot just disabled. It also makes the repeated call through onPageSelected
		// after a dot click a no-op.
		if (i < 0 || i > guideImages.length - 1 || currentDot == i) {
			return;
		}
		dots[i].setEnabled(false);
		dots[currentDot].setEnabled(true);
		currentDot = i;
	}

	private void initViewPager() {
		pageViews = new ArrayList<View>();
		viewPager = (ViewPager) findViewById(R.id.viewpager);
		// The adapter holds the same list that initPages fills afterwards.
		pagerAdapter = new ViewPagerAdapter(pageViews);
	}

	private void initPages() {
		LayoutInflater inflater = getLayoutInflater();
		for (int i = 0; i < guideImages.length; i++) {
			View view = inflater.inflate(R.layout.guide_tab, null);
			((ImageView) view.findViewById(R.id.image))
					.setImageResource(guideImages[i]);
			pageViews.add(view);
		}
		// Set only after all four views are in the list, so the adapter reports the full count.
		viewPager.setAdapter(pagerAdapter);
		viewPager.setOnTouchListener(this);
		viewPager.setOnPageChangeListener(this);
		initDots();
	}

	private void initDots() {
		LinearLayout ll = (LinearLayout) findViewById(R.id.ll);

		dots = new ImageView[guideImages.length];

		// 循环取得小点图片
		for (int i = 0; i < guideImages.length; i++) {
			// Takes the first four children of the layout in order, so that layout must hold at
			// least four ImageViews.
			dots[i] = (ImageView) ll.getChildAt(i);
			dots[i].setEnabled(true);
			dots[i].setOnClickListener(this);
			dots[i].setTag(Integer.valueOf(i));// 设置位置tag，方便取出与当前位置对应
		}

		currentDot = 0;
		dots[currentDot].setEnabled(false);// 选中状态
	}

	@Override
	public void onClick(View v) {
		// The tag is the Integer index set in initDots; only dots have this listener.
		int position = (Integer) v.getTag();
		moveToPage(position);
		selectDot(position);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_guide);
		initViewPager();
		initPages();
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {
	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
	}

	@Override
	public void onPageSelected(int arg0) {
		selectDot(arg0);
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_MOVE:
			// Example: ACTION_DOWN at x=500, then a move to x=390, gives 110 > 100; with
			// currentDot 3 == size-1, the guide closes.
			if (touchStartX - event.getX() > 100
					&& currentDot == pageViews.size() - 1) {
				Toast.makeText(ActivityGuide.this, "欢迎使用", Toast.LENGTH_LONG)
						.show();
				finish();
			}
			break;
		case MotionEvent.ACTION_DOWN:
			touchStartX = (int) event.getX();
			break;
		default:
			break;
		}

		// Returns false so the ViewPager still handles the swipe itself.
		return false;
	}
}
