/*
 * Plain settings holder for one swipe button; only the title size and colour have defaults, 15 sp
 * and white, while background, width and title stay 0 or null until set.
 */
package com.quavoro.deonline.swipemenu;

import android.content.Context;
import android.graphics.Color;

/**
 * One button of a swipe menu: its background resource, width in pixels, title, title size in sp
 * and title colour.
 */
public class SwipeMenuItem {

	/**
	 * A resource id, 0 until setBackground runs.
	 */
	private int background;
	private int width;
	private String title;
	private int titleSize = 15;
	/**
	 * A colour value rather than a resource id, as the Color.WHITE default shows.
	 */
	private int titleColor = Color.WHITE;

	/**
	 * The context is not kept: the list builds the button in its own context.
	 */
	public SwipeMenuItem(Context context) {
	}

	public void setBackground(int resId) {
		this.background = resId;
	}

	public int getBackground() {
		return background;
	}

	public void setWidth(int width) {
		this.width = width;
	}

	public int getWidth() {
		return width;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getTitle() {
		return title;
	}

	public void setTitleSize(int titleSize) {
		this.titleSize = titleSize;
	}

	public int getTitleSize() {
		return titleSize;
	}

	public void setTitleColor(int titleColor) {
		this.titleColor = titleColor;
	}

	public int getTitleColor() {
		return titleColor;
	}
}
