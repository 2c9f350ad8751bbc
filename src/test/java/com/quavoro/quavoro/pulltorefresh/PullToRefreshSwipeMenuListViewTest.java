package com.quavoro.quavoro.pulltorefresh;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.quavoro.deonline.swipemenu.MenuCreator;
import com.quavoro.deonline.swipemenu.SwipeMenu;
import com.quavoro.deonline.swipemenu.SwipeMenuItem;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/**
 * Drives the list with touches as a user would: pull down, pull up at the end, swipe a row.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = Application.class)
public class PullToRefreshSwipeMenuListViewTest {

	private PullToRefreshSwipeMenuListView list;
	private final List<String> events = new ArrayList<String>();

	@Before
	public void setUp() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		list = new PullToRefreshSwipeMenuListView(activity, null);
		list.setPullRefreshEnable(true);
		list.setPullLoadEnable(true);
		list.setXListViewListener(new OnLoadListener() {
			public void onRefresh() {
				events.add("refresh");
			}

			public void onLoadMore() {
				events.add("more");
			}
		});
		List<String> rows = new ArrayList<String>();
		rows.add("a");
		rows.add("b");
		list.setAdapter(new ArrayAdapter<String>(activity, android.R.layout.simple_list_item_1, rows));
		list.setMenuCreator(new MenuCreator() {
			public void onCreateMenu(SwipeMenu menu) {
				SwipeMenuItem item = new SwipeMenuItem(null);
				item.setWidth(120);
				item.setTitle("删除");
				menu.addMenuItem(item);
			}
		});
		list.setOnMenuItemClickListener(new OnMenuItemClickListener() {
			public void onMenuItemClick(int position, SwipeMenu menu, int index) {
				events.add("menu " + position + " " + index);
			}
		});
		activity.setContentView(list);
		shadowOf(Looper.getMainLooper()).idle();
	}

	private void drag(float fromX, float fromY, float toX, float toY) {
		long t = SystemClock.uptimeMillis();
		list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, fromX, fromY, 0));
		for (int i = 1; i <= 10; i++) {
			list.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, MotionEvent.ACTION_MOVE,
					fromX + (toX - fromX) * i / 10, fromY + (toY - fromY) * i / 10, 0));
		}
		list.dispatchTouchEvent(MotionEvent.obtain(t, t + 220, MotionEvent.ACTION_UP, toX, toY, 0));
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void pullingDownRefreshesOnceUntilStopped() {
		drag(100, 20, 100, 60);
		assertEquals("a short pull does nothing", 0, events.size());
		drag(100, 20, 100, 400);
		drag(100, 20, 100, 400);
		assertEquals("[refresh]", events.toString());
		list.stopRefresh();
		drag(100, 20, 100, 400);
		assertEquals("[refresh, refresh]", events.toString());
	}

	@Test
	public void pullingUpAtTheEndLoadsMore() {
		drag(100, 300, 100, 20);
		assertEquals("[more]", events.toString());
	}

	@Test
	public void swipedRowShowsItsMenuWhoseButtonReachesTheListener() {
		// Child 0 is the header; child 2 holds the second row.
		ViewGroup row = (ViewGroup) list.getChildAt(2);
		int y = (row.getTop() + row.getBottom()) / 2;
		drag(300, y, 60, y);
		View content = row.getChildAt(0);
		assertEquals(-120, content.getLeft());
		// A tap on the button that now shows at the row's right end.
		drag(list.getWidth() - 60, y, list.getWidth() - 60, y);
		assertEquals("[menu 1 0]", events.toString());
		assertEquals(0, content.getLeft());
	}
}
