/*
 * A ListView whose header container grows as the user drags down at the top, and whose footer
 * gains bottom margin as the user drags up at the end; releasing past a threshold calls
 * OnLoadListener. SwipeMenuAdapter wraps every row in a SwipeMenuLayout. The touch handlers then
 * decide, per gesture, whether it slides one row, resizes the header or footer, or is left to the
 * ListView's own scrolling. At most one row is open, tracked in openView; refreshing and loading
 * stay true until stopRefresh or stopLoadMore.
 */
package com.quavoro.quavoro.pulltorefresh;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.quavoro.deonline.swipemenu.MenuCreator;

/**
 * A ListView that refreshes when pulled down at its top, loads more when pulled up at its end
 * (or, with auto load, when scrolled to its end, or when its footer is tapped), and shows a swipe
 * menu behind a row swiped to the left. OnLoadListener is told; it calls stopRefresh and
 * stopLoadMore when done.
 */
public class PullToRefreshSwipeMenuListView extends ListView implements AbsListView.OnScrollListener {

	/** A pull moves the header by its distance divided by this. */
	private static final float OFFSET_RATIO = 1.8f;
	/** How far, in dp, the footer must be pulled up to load more. */
	private static final int PULL_LOAD_MORE_DELTA = 50;

	/**
	 * Hint texts for the header and footer, chosen by the pull distance and the refreshing and
	 * loading flags.
	 */
	private static final String HINT_PULL = "下拉刷新";
	private static final String HINT_RELEASE = "松开刷新数据";
	private static final String HINT_REFRESHING = "正在刷新...";
	private static final String HINT_MORE = "查看更多";
	private static final String HINT_RELEASE_MORE = "松开载入更多";
	private static final String HINT_LOADING = "正在加载...";

	/**
	 * Height of the header content in pixels, 60dp, for example 120 at density 2. A pull past it
	 * arms a refresh, and the header is held at it while refreshing.
	 */
	private final int headerHeight;
	/**
	 * PULL_LOAD_MORE_DELTA in pixels: the footer's bottom margin must exceed it when the finger
	 * lifts to start loading.
	 */
	private final int loadMoreDelta;
	private final int touchSlop;
	private final LinearLayout headerContainer;
	private final LinearLayout headerContent;
	private final TextView headerHint;
	private final TextView headerTime;
	private final LinearLayout footerView;
	private final TextView footerHint;
	private boolean footerAdded;

	private boolean pullRefreshEnable;
	private boolean pullLoadEnable;
	private boolean autoLoadEnable;
	private boolean swipeEnable = true;
	private boolean refreshing;
	private boolean loading;

	private OnLoadListener loadListener;
	/**
	 * Package-private so SwipeMenuAdapter can hand it to new rows and compare it with a recycled
	 * row's creator.
	 */
	MenuCreator menuCreator;
	private OnMenuItemClickListener menuItemClickListener;
	private OnSwipeListener swipeListener;

	/**
	 * -1 marks that no vertical reference point is known yet; onTouchEvent then takes the current
	 * y.
	 */
	private float lastY = -1;
	private float downX;
	private float downY;
	private boolean swiping;
	/**
	 * Set when a touch only closed an open menu; the rest of that gesture is swallowed.
	 */
	private boolean blockGesture;
	private SwipeMenuLayout touchView;
	/**
	 * The one row whose menu is open or being swiped, or null.
	 */
	private SwipeMenuLayout openView;
	/**
	 * The row's offset when the swipe began, so dragging an already open row continues from where
	 * it rests.
	 */
	private int swipeStartOffset;

	public PullToRefreshSwipeMenuListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		float density = getResources().getDisplayMetrics().density;
		headerHeight = (int) (60 * density);
		loadMoreDelta = (int) (PULL_LOAD_MORE_DELTA * density);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();

		// The header shows as much of its content as the container's height lets through.
		LinearLayout header = new LinearLayout(context);
		// Starts at height 0, so the header row takes no space until a pull grows it;
		// Gravity.BOTTOM keeps the hint at the visible edge.
		headerContainer = new LinearLayout(context);
		headerContainer.setGravity(Gravity.BOTTOM);
		header.addView(headerContainer, new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, 0));
		headerContent = new LinearLayout(context);
		headerContent.setOrientation(LinearLayout.VERTICAL);
		headerContent.setGravity(Gravity.CENTER);
		headerHint = newText(context, 15);
		headerHint.setText(HINT_PULL);
		headerTime = newText(context, 12);
		headerTime.setVisibility(View.GONE);
		headerContent.addView(headerHint);
		headerContent.addView(headerTime);
		headerContent.setVisibility(View.INVISIBLE);
		headerContainer.addView(headerContent, new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, headerHeight));
		// It is the first header, so it is position 0, which atTop relies on.
		addHeaderView(header, null, false);

		footerView = new LinearLayout(context);
		footerHint = newText(context, 15);
		footerHint.setText(HINT_MORE);
		footerHint.setGravity(Gravity.CENTER);
		footerHint.setOnClickListener(new FooterClickListener());
		footerHint.setVisibility(View.GONE);
		footerView.addView(footerHint, new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, (int) (50 * density)));

		super.setOnScrollListener(this);
	}

	private static TextView newText(Context context, int sizeSp) {
		TextView text = new TextView(context);
		text.setTextSize(sizeSp);
		text.setTextColor(Color.DKGRAY);
		return text;
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		// The footer goes in before the first adapter, so that it stays the list's last row.
		if (!footerAdded) {
			footerAdded = true;
			addFooterView(footerView, null, false);
		}
		openView = null;
		touchView = null;
		// Every row goes through SwipeMenuAdapter; a null adapter is passed on unwrapped.
		super.setAdapter(adapter == null ? null : new SwipeMenuAdapter(this, adapter));
	}

	public void setPullRefreshEnable(boolean enable) {
		pullRefreshEnable = enable;
		headerContent.setVisibility(enable ? View.VISIBLE : View.INVISIBLE);
	}

	public void setPullLoadEnable(boolean enable) {
		pullLoadEnable = enable;
		footerHint.setVisibility(enable ? View.VISIBLE : View.GONE);
	}

	/**
	 * With auto load, scrolling to the end of the list loads more by itself.
	 */
	public void setAutoLoadEnable(boolean enable) {
		autoLoadEnable = enable;
	}

	/**
	 * Rows slide to show their menu only while this is on (the default) and a MenuCreator gave
	 * them buttons.
	 */
	public void setSwipeEnable(boolean enable) {
		swipeEnable = enable;
	}

	public void setXListViewListener(OnLoadListener listener) {
		loadListener = listener;
	}

	public void setMenuCreator(MenuCreator creator) {
		menuCreator = creator;
		// Rows already on screen are built again, now with their menus.
		invalidateViews();
	}

	public void setOnMenuItemClickListener(OnMenuItemClickListener listener) {
		menuItemClickListener = listener;
	}

	public void setOnSwipeListener(OnSwipeListener listener) {
		swipeListener = listener;
	}

	/**
	 * Shows the time of the last refresh under the header's hint.
	 */
	public void setRefreshTime(String time) {
		// Null or empty hides the line, which is what RefreshTimeUtil.getRefreshTime returns
		// before any save.
		if (time == null || time.length() == 0) {
			headerTime.setVisibility(View.GONE);
		} else {
			headerTime.setText("上次更新: " + time);
			headerTime.setVisibility(View.VISIBLE);
		}
	}

	public void stopRefresh() {
		// Calls while not refreshing do nothing; the header collapses at once, with no animation.
		if (refreshing) {
			refreshing = false;
			headerHint.setText(HINT_PULL);
			setHeaderHeight(0);
		}
	}

	public void stopLoadMore() {
		if (loading) {
			loading = false;
			footerHint.setText(HINT_MORE);
		}
	}

	/**
	 * Called by SwipeMenuLayout.onClick after the row closed itself, so it is forgotten as the
	 * open row.
	 */
	void onMenuButtonClick(SwipeMenuLayout row, int index) {
		if (openView == row) {
			openView = null;
		}
		if (menuItemClickListener != null) {
			menuItemClickListener.onMenuItemClick(row.position, row.menu, index);
		}
	}

	private void startRefresh() {
		refreshing = true;
		headerHint.setText(HINT_REFRESHING);
		if (loadListener != null) {
			loadListener.onRefresh();
		}
	}

	private void startLoadMore() {
		loading = true;
		footerHint.setText(HINT_LOADING);
		if (loadListener != null) {
			loadListener.onLoadMore();
		}
	}

	private int getHeaderHeight() {
		return headerContainer.getLayoutParams().height;
	}

	private void setHeaderHeight(int height) {
		LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) headerContainer.getLayoutParams();
		lp.height = Math.max(0, height);
		headerContainer.setLayoutParams(lp);
	}

	private int getFooterMargin() {
		return ((LinearLayout.LayoutParams) footerHint.getLayoutParams()).bottomMargin;
	}

	private void setFooterMargin(int margin) {
		LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) footerHint.getLayoutParams();
		lp.bottomMargin = Math.max(0, margin);
		footerHint.setLayoutParams(lp);
	}

	private boolean atTop() {
		// Position 0 is the header row, so this is true only while the header is at least partly
		// on screen.
		return getFirstVisiblePosition() == 0;
	}

	private boolean atEnd() {
		// getCount includes the header and footer, so the last position is the footer row.
		return getLastVisiblePosition() == getCount() - 1;
	}

	/**
	 * Finds the row under a new touch and closes a menu left open on another row.
	 */
	private void onTouchDown(MotionEvent ev) {
		// Raw screen y is the reference for vertical pull deltas; local x and y find the row and
		// measure the swipe.
		lastY = ev.getRawY();
		downX = ev.getX();
		downY = ev.getY();
		swiping = false;
		blockGesture = false;
		touchView = null;
		int position = pointToPosition((int) downX, (int) downY);
		if (position != INVALID_POSITION) {
			View child = getChildAt(position - getFirstVisiblePosition());
			if (child instanceof SwipeMenuLayout) {
				touchView = (SwipeMenuLayout) child;
			}
		}
		// The buttons start at getWidth() plus the negative offset. For example, width 1080 and
		// offset -300 put them at x 780, so a down at x 500 on the same row closes the menu.
		if (openView != null && openView.isOpen()
				&& (openView != touchView || downX < getWidth() + openView.getOffset())) {
			// A touch outside the open menu's buttons only closes it.
			openView.closeMenu();
			openView = null;
			blockGesture = true;
		}
	}

	private boolean startsSwipe(MotionEvent ev) {
		float dx = Math.abs(ev.getX() - downX);
		// A swipe needs a row with buttons, more sideways than vertical motion, and more than the
		// touch slop; for example, dx 20 and dy 5 with slop 16 start one.
		return swipeEnable && touchView != null && touchView.hasMenu() && dx > touchSlop
				&& dx > Math.abs(ev.getY() - downY);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			onTouchDown(ev);
			// Taking the down event sends the rest of the gesture to onTouchEvent, where
			// blockGesture consumes it.
			if (blockGesture) {
				return true;
			}
			break;
		case MotionEvent.ACTION_MOVE:
			// Intercepting takes the gesture away from the row's child views once a swipe begins.
			if (startsSwipe(ev)) {
				return true;
			}
			break;
		}
		return super.onInterceptTouchEvent(ev);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// onInterceptTouchEvent has seen every ACTION_DOWN before it comes here.
		int action = ev.getActionMasked();
		if (blockGesture) {
			return true;
		}
		if (lastY == -1) {
			lastY = ev.getRawY();
		}
		switch (action) {
		case MotionEvent.ACTION_MOVE:
			float deltaY = ev.getRawY() - lastY;
			lastY = ev.getRawY();
			if (!swiping && startsSwipe(ev)) {
				swiping = true;
				swipeStartOffset = touchView.getOffset();
				// Opening one row closes any other open row.
				if (openView != null && openView != touchView) {
					openView.closeMenu();
				}
				openView = touchView;
				// The list lets go of the press or scroll it had started.
				MotionEvent cancel = MotionEvent.obtain(ev);
				cancel.setAction(MotionEvent.ACTION_CANCEL);
				super.onTouchEvent(cancel);
				cancel.recycle();
				if (swipeListener != null) {
					swipeListener.onSwipeStart(touchView.position);
				}
			}
			if (swiping) {
				// slideTo clamps the offset; for example, an open row at -300 dragged right by 100
				// moves to -200.
				touchView.slideTo(swipeStartOffset + (int) (ev.getX() - downX));
				return true;
			}
			// At the top, a downward move grows the header, and an upward move shrinks it while it
			// shows; a pull of 36 pixels adds 20.
			if (pullRefreshEnable && atTop() && (getHeaderHeight() > 0 || deltaY > 0)) {
				updateHeaderHeight(deltaY / OFFSET_RATIO);
			} else if (pullLoadEnable && atEnd() && (getFooterMargin() > 0 || deltaY < 0)) {
				// The sign is flipped, so an upward move at the end grows the footer's margin.
				updateFooterMargin(-deltaY / OFFSET_RATIO);
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			lastY = -1;
			if (swiping) {
				swiping = false;
				// Past half the menu's width the menu opens, else the row slides back.
				if (-touchView.getOffset() > touchView.getMenuWidth() / 2) {
					// For example, with a 300 pixel menu, offset -160 opens it and -140 closes it.
					touchView.openMenu();
				} else {
					touchView.closeMenu();
					openView = null;
				}
				if (swipeListener != null) {
					swipeListener.onSwipeEnd(touchView.position);
				}
				return true;
			}
			if (atTop() && getHeaderHeight() > 0) {
				// A release past headerHeight starts a refresh; the header then stays at
				// headerHeight until stopRefresh, otherwise it collapses.
				if (pullRefreshEnable && !refreshing && getHeaderHeight() > headerHeight) {
					startRefresh();
				}
				setHeaderHeight(refreshing ? headerHeight : 0);
			}
			if (atEnd() && getFooterMargin() > 0) {
				// The footer works the same way: past loadMoreDelta loading starts, and the margin
				// then returns to 0.
				if (pullLoadEnable && !loading && getFooterMargin() > loadMoreDelta) {
					startLoadMore();
				}
				setFooterMargin(0);
			}
			break;
		}
		// Up and cancel still reach the ListView, so it can fling, click or end its scroll.
		return super.onTouchEvent(ev);
	}

	private void updateHeaderHeight(float delta) {
		setHeaderHeight(getHeaderHeight() + (int) delta);
		if (!refreshing) {
			// The hint switches to HINT_RELEASE once the header passes headerHeight and back when
			// it drops below; while refreshing it is left as HINT_REFRESHING.
			headerHint.setText(getHeaderHeight() > headerHeight ? HINT_RELEASE : HINT_PULL);
		}
		// Keeps the list at its first row so the growing header stays in view.
		setSelection(0);
	}

	private void updateFooterMargin(float delta) {
		setFooterMargin(getFooterMargin() + (int) delta);
		if (!loading) {
			footerHint.setText(getFooterMargin() > loadMoreDelta ? HINT_RELEASE_MORE : HINT_MORE);
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// Not while refreshing: a pull down on a list that fits the screen ends at its end too.
		if (scrollState == SCROLL_STATE_IDLE && autoLoadEnable && pullLoadEnable && !loading
				&& !refreshing && atEnd()) {
			startLoadMore();
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
			int totalItemCount) {
	}

	private class FooterClickListener implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			// A tap while loading, or with load more off, does nothing.
			if (pullLoadEnable && !loading) {
				startLoadMore();
			}
		}
	}
}
