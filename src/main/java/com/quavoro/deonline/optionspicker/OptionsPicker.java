/*
 * Builds the popup in code: a PickerBar on top and a row holding one NumberPicker and an optional
 * label. setOptions maps the wheel's values 0 to n-1 onto the given strings, setSelectOption picks
 * where it starts, and confirm reports the chosen index. Both bar buttons use this class as their
 * click listener, and any click closes the popup.
 */
package com.quavoro.deonline.optionspicker;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * A popup with one wheel of options; "确定" tells the listener the chosen option's index.
 */
public class OptionsPicker extends PopupWindow implements View.OnClickListener {

	private final PickerBar bar;
	private final NumberPicker wheel;
	private final TextView label;
	private OnOptionSelectedListener listener;

	public OptionsPicker(Context context) {
		super(context);
		LinearLayout panel = PickerBar.panel(context);
		bar = new PickerBar(context, this);
		panel.addView(bar, new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		LinearLayout row = new LinearLayout(context);
		row.setGravity(Gravity.CENTER);
		wheel = new NumberPicker(context);
		wheel.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
		// Without wrapping, the wheel stops at the first and last option instead of cycling round.
		wheel.setWrapSelectorWheel(false);
		label = new TextView(context);
		label.setTextColor(Color.DKGRAY);
		row.addView(wheel);
		row.addView(label);
		panel.addView(row);
		setContentView(panel);
		setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		// Focusable, so the popup receives touches and the back key; together with outside touch
		// and a background, a tap outside closes it.
		setFocusable(true);
		setOutsideTouchable(true);
		setBackgroundDrawable(new ColorDrawable(Color.WHITE));
	}

	public void setOptions(ArrayList<String> options) {
		// Cleared first so the old strings are not applied while min and max change; three
		// options, for example, give min 0 and max 2.
		wheel.setDisplayedValues(null);
		wheel.setMinValue(0);
		// Math.max keeps the maximum at 0 when the list is empty.
		wheel.setMaxValue(Math.max(0, options.size() - 1));
		wheel.setDisplayedValues(options.toArray(new String[options.size()]));
	}

	/**
	 * Text shown right of the wheel, such as a unit.
	 */
	public void setLabel(String text) {
		label.setText(text);
	}

	public void setSelectOption(int option) {
		// option is an index into the options, 0 for the first string.
		wheel.setValue(option);
	}

	public void setOnOptionsSelectListener(OnOptionSelectedListener listener) {
		this.listener = listener;
	}

	@Override
	public void onClick(View v) {
		// Only confirm reports a choice; cancel falls straight through to dismiss.
		if (v == bar.confirm) {
			listener.onOptionSelected(wheel.getValue(), 0, 0);
		}
		dismiss();
	}
}
