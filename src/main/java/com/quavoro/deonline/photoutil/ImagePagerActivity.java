/*
 * Builds a full-screen black FrameLayout in code, holding a ViewPager with one ImageView per
 * address and a page counter laid over the bottom. Images load through Universal Image Loader's
 * shared instance, which has to be configured before this screen opens. onPageSelected refreshes
 * the counter both on swipes and once after the start page is set.
 */
package com.quavoro.deonline.photoutil;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.quavoro.deonline.adapter.ViewPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages through the pictures whose addresses come in the extra "image_urls", opening at
 * "image_index", with "n/m" at the bottom unless "SHOWINDEX" is "NOTSHOW". A tap on a picture
 * closes it.
 */
public class ImagePagerActivity extends Activity implements ViewPager.OnPageChangeListener,
		View.OnClickListener {

	private ArrayList<String> urls;
	private TextView indicator;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The extra has to be present, because the loop below walks through it.
		urls = getIntent().getStringArrayListExtra("image_urls");
		FrameLayout root = new FrameLayout(this);
		root.setBackgroundColor(Color.BLACK);
		List<View> pages = new ArrayList<View>();
		// All pages are built up front, so every image starts loading when the screen opens.
		for (String url : urls) {
			ImageView image = new ImageView(this);
			image.setScaleType(ImageView.ScaleType.FIT_CENTER);
			image.setOnClickListener(this);
			ImageLoader.getInstance().displayImage(url, image);
			pages.add(image);
		}
		ViewPager pager = new ViewPager(this);
		pager.setAdapter(new ViewPagerAdapter(pages));
		pager.setOnPageChangeListener(this);
		root.addView(pager);

		indicator = new TextView(this);
		indicator.setTextColor(Color.WHITE);
		indicator.setTextSize(16);
		int padding = (int) (16 * getResources().getDisplayMetrics().density);
		indicator.setPadding(padding, padding, padding, padding);
		root.addView(indicator, new FrameLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
				Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
		// Any other value, or no extra at all, keeps the counter visible.
		if ("NOTSHOW".equals(getIntent().getStringExtra("SHOWINDEX"))) {
			indicator.setVisibility(View.GONE);
		}
		setContentView(root);

		// Defaults to the first picture; ViewPager clamps an index past the end to the last page.
		int index = getIntent().getIntExtra("image_index", 0);
		pager.setCurrentItem(index);
		// Called directly so the counter is set even when the start page is 0, where no page
		// change is reported; reading getCurrentItem back uses the clamped index.
		onPageSelected(pager.getCurrentItem());
	}

	@Override
	public void onPageSelected(int position) {
		// Position 2 of five pictures, for example, shows "3/5".
		indicator.setText((position + 1) + "/" + urls.size());
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}

	@Override
	public void onClick(View v) {
		finish();
	}
}
