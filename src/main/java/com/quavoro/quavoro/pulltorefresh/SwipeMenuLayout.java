/*
 * A ViewGroup with two children side by side: the content at full width, and a row of buttons
 * built once from the MenuCreator and placed just past the right edge. A single offset moves both,
 * so sliding left pulls the buttons into view. Button clicks go back to the list through
 * onMenuButtonClick.
 */
package com.quavoro.quavoro.pulltorefresh;

import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quavoro.deonline.swipemenu.MenuCreator;
import com.quavoro.deonline.swipemenu.SwipeMenu;
import com.quavoro.deonline.swipemenu.SwipeMenuItem;

import java.util.List;

/**
 * One list row: the adapter's view in front, the swipe menu's buttons behind its right edge.
 * Swiping left slides the row by up to the menu's width and shows the buttons.
 */
class SwipeMenuLayout extends ViewGroup implements View.OnClickListener {

	final PullToRefreshSwipeMenuListView list;
	final MenuCreator creator;
	final SwipeMenu menu = new SwipeMenu();
	final View content;
	private final LinearLayout menuView;
	/**
	 * Set by SwipeMenuAdapter on each bind and reported to the list's listeners.
	 */
	int position;
	/**
	 * How far the row is slid to the left: 0 when closed, minus the menu width when open.
	 */
	private int offset;

	SwipeMenuLayout(PullToRefreshSwipeMenuListView list, View content, MenuCreator creator) {
		super(list.getContext());
		this.list = list;
		this.content = content;
		this.creator = creator;
		// With no creator the menu stays empty, hasMenu is false and the row never swipes.
		if (creator != null) {
			creator.onCreateMenu(menu);
		}
		menuView = new LinearLayout(getContext());
		List<SwipeMenuItem> items = menu.getMenuItems();
		for (int i = 0; i < items.size(); i++) {
			SwipeMenuItem item = items.get(i);
			TextView button = new TextView(getContext());
			button.setGravity(Gravity.CENTER);
			button.setText(item.getTitle());
			button.setTextSize(TypedValue.COMPLEX_UNIT_SP, item.getTitleSize());
			button.setTextColor(item.getTitleColor());
			if (item.getBackground() != 0) {
				button.setBackgroundResource(item.getBackground());
			}
			// The tag carries the button's index for onClick.
			button.setTag(i);
			button.setOnClickListener(this);
			menuView.addView(button, new LinearLayout.LayoutParams(item.getWidth(),
					LinearLayout.LayoutParams.MATCH_PARENT));
		}
		addView(content);
		addView(menuView);
	}

	boolean hasMenu() {
		return menuView.getChildCount() > 0;
	}

	boolean isOpen() {
		return offset != 0;
	}

	int getOffset() {
		return offset;
	}

	int getMenuWidth() {
		// The sum of the buttons' widths after onMeasure; 0 before the first measure.
		return menuView.getMeasuredWidth();
	}

	/**
	 * Slides the row to the given offset, kept between minus the menu width and 0.
	 */
	void slideTo(int newOffset) {
		// For example, with a 300 pixel menu, -400 becomes -300 and 50 becomes 0.
		offset = Math.max(-getMenuWidth(), Math.min(0, newOffset));
		placeChildren();
	}

	void openMenu() {
		slideTo(-getMenuWidth());
	}

	void closeMenu() {
		slideTo(0);
	}

	@Override
	public void onClick(View v) {
		int index = (Integer) v.getTag();
		closeMenu();
		list.onMenuButtonClick(this, index);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = MeasureSpec.getSize(widthMeasureSpec);
		ViewGroup.LayoutParams lp = content.getLayoutParams();
		// A fixed content height is kept exactly; any other is measured unbounded, so the row is
		// as tall as its content wants.
		int heightSpec = lp != null && lp.height >= 0
				? MeasureSpec.makeMeasureSpec(lp.height, MeasureSpec.EXACTLY)
				: MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
		content.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), heightSpec);
		int height = content.getMeasuredHeight();
		// The buttons get the content's height and their own widths.
		menuView.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
				MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
		setMeasuredDimension(width, height);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		placeChildren();
	}

	private void placeChildren() {
		int width = getMeasuredWidth();
		int height = getMeasuredHeight();
		// For example, width 1080 and offset -300 put the content at -300..780 and the menu at
		// 780..1080.
		content.layout(offset, 0, offset + width, height);
		menuView.layout(width + offset, 0, width + offset + menuView.getMeasuredWidth(), height);
	}
}
