/*
 * Checks how WheelView chooses its item. setCurrentItem ignores an index outside the ten items
 * unless the wheel is cyclic, where the index wraps. A vertical drag turns the wheel by whole rows
 * and stops at the last item.
 */
package com.talriza.kit.utils.ui.wheelview;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WheelViewTest {

	@Test
	public void itemsAreChosenInRangeAndByDragging() {
		WheelView wheel = new WheelView(RuntimeEnvironment.getApplication());
		wheel.textSize = 30;
		wheel.setAdapter(new WheelAdapter() {
			@Override
			public int getItemsCount() {
				return 10;
			}

			@Override
			public String getItem(int index) {
				return index + "岁";
			}

			@Override
			public int getMaximumLength() {
				return 0;
			}
		});
		wheel.setCurrentItem(3);
		// 12 is past index 9, so the wheel stays on 3.
		wheel.setCurrentItem(12);
		assertEquals(3, wheel.getCurrentItem());
		wheel.setCyclic(true);
		wheel.setCurrentItem(-3);
		// With cyclic on, -3 wraps to 10 - 3 = 7.
		assertEquals(7, wheel.getCurrentItem());
		wheel.setCyclic(false);
		wheel.setCurrentItem(3);

		wheel.measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
		wheel.layout(0, 0, 200, 300);
		// The row height is read only after measure and layout, so the drags below are exact
		// multiples of it.
		int row = wheel.getItemHeight();
		// a finger moving up two rows turns the wheel on by two; past the end it stops at the last
		drag(wheel, 250, 250 - 2 * row);
		assertEquals(5, wheel.getCurrentItem());
		// From 5, six rows would reach 11, past the last index 9, so the wheel stops at 9.
		drag(wheel, 290, 290 - 6 * row);
		assertEquals(9, wheel.getCurrentItem());
	}

	/**
	 * The release comes a second after the move and at the same point, so the finger ends at rest
	 * rather than flinging.
	 */
	private static void drag(WheelView wheel, int fromY, int toY) {
		long down = SystemClock.uptimeMillis();
		wheel.onTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 100, fromY, 0));
		wheel.onTouchEvent(MotionEvent.obtain(down, down + 10, MotionEvent.ACTION_MOVE, 100, toY, 0));
		wheel.onTouchEvent(MotionEvent.obtain(down, down + 1000, MotionEvent.ACTION_UP, 100, toY, 0));
	}
}
