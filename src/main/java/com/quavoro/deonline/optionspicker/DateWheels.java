/*
 * Builds three NumberPicker wheels side by side and keeps them consistent: changing the year or
 * the month recomputes the last valid day, so a 30-day month or February cannot keep day 31.
 * setDate fills the wheels from a Date and getDate reads them back as text.
 */
package com.quavoro.deonline.optionspicker;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Three wheels, year, month and day; the day wheel keeps to the days of the chosen month.
 */
class DateWheels extends LinearLayout implements NumberPicker.OnValueChangeListener {

	private final NumberPicker year;
	private final NumberPicker month;
	private final NumberPicker day;

	DateWheels(Context context) {
		super(context);
		setGravity(Gravity.CENTER);
		year = wheel(context, 1900, 2100);
		month = wheel(context, 1, 12);
		day = wheel(context, 1, 31);
		year.setOnValueChangedListener(this);
		// Only year and month listen, because only they change how many days the month has.
		month.setOnValueChangedListener(this);
	}

	private NumberPicker wheel(Context context, int min, int max) {
		NumberPicker wheel = new NumberPicker(context);
		// Blocking descendant focus keeps the wheel's inner text field from taking focus and
		// bringing up the keyboard.
		wheel.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
		wheel.setMinValue(min);
		wheel.setMaxValue(max);
		addView(wheel);
		return wheel;
	}

	void setDate(Date date) {
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(date);
		year.setValue(calendar.get(Calendar.YEAR));
		month.setValue(calendar.get(Calendar.MONTH) + 1);
		// fitDays has to run before the day is set; otherwise a day such as 31 could be cut down
		// to the old month's shorter maximum.
		fitDays();
		day.setValue(calendar.get(Calendar.DAY_OF_MONTH));
	}

	/**
	 * The chosen date as yyyy-MM-dd.
	 */
	String getDate() {
		return String.format(Locale.US, "%04d-%02d-%02d", year.getValue(), month.getValue(),
				day.getValue());
	}

	@Override
	public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
		fitDays();
	}

	private void fitDays() {
		Calendar calendar = Calendar.getInstance();
		// clear() drops the current time fields so that only year, month and day 1 count; Calendar
		// months start at 0, hence the minus one.
		calendar.clear();
		calendar.set(year.getValue(), month.getValue() - 1, 1);
		// February of a leap year gives 29 and April gives 30; lowering the maximum also pulls a
		// higher selected day down to it.
		day.setMaxValue(calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
	}
}
