/*
 * Full-screen photo viewer. For each path in the static imagePaths list, it decodes a bitmap with
 * Bimp.revitionImageSize and wraps the bitmap in a black ImageView that fills the page. It passes
 * the views in list order to an ImagePagerAdapter, and the pager opens at the index given in the
 * ID extra.
 */
package com.quavoro.deonline;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.quavoro.deonline.base.BaseActivity;
import com.quavoro.deonline.utils.Bimp;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class PhotoViewerActivity extends BaseActivity
{
	private ViewPager viewPager;
	private ImagePagerAdapter adapter;
	private ViewPager.OnPageChangeListener pageChangeListener;
	/**
	 * Read once in onCreate. Its order sets the page order.
	 */
	public static List<String> imagePaths = new ArrayList<String>();
	private ArrayList<View> imageViews;
	
	private void addImageView(Bitmap bm)
	{
		// Created on the first image. With no paths it stays null, and the adapter then reports
		// zero pages.
		if (imageViews == null)
		{
			imageViews = new ArrayList<View>();
		}
		ImageView iv = new ImageView(this);
		iv.setBackgroundColor(0xff000000);
		iv.setImageBitmap(bm);
		iv.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
		imageViews.add(iv);

	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_photo);
		viewPager = (ViewPager) findViewById(R.id.viewpager);
		viewPager.setOnPageChangeListener(pageChangeListener);
		for (int i = 0; i < imagePaths.size(); i++)
		{
			// A failed decode leaves bm null, and a page is still added, so page indexes stay
			// aligned with imagePaths.
			Bitmap bm = null;
			try
			{
				bm = Bimp.revitionImageSize(imagePaths.get(i));
			} catch (IOException e)
			{
				e.printStackTrace();
			}
			addImageView(bm);
		}
		adapter = new ImagePagerAdapter(PhotoViewerActivity.this, imageViews);
		viewPager.setAdapter(adapter);
		// A missing ID extra defaults to page 0. For example, ID 2 opens the third image.
		int id = getIntent().getIntExtra("ID", 0);

		viewPager.setCurrentItem(id);

	}
}
