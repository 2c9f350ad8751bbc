/*
 * Lays out the cancel and confirm texts with a weighted empty view between them, pushing them to
 * the two ends, and sends both clicks to one listener, which tells them apart by comparing with
 * the cancel and confirm fields. panel builds the white vertical container that the pickers place
 * this bar in.
 */
package com.quavoro.deonline.optionspicker;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The top bar of the pickers: "取消" on the left, "确定" on the right.
 */
class PickerBar extends LinearLayout {

	final TextView cancel;
	final TextView confirm;

	PickerBar(Context context, View.OnClickListener listener) {
		super(context);
		setBackgroundColor(0xFFEEEEEE);
		cancel = button(context, "取消", listener);
		confirm = button(context, "确定", listener);
		View space = new View(context);
		addView(cancel);
		// Width 0 and weight 1 let the spacer take all the leftover width.
		addView(space, new LinearLayout.LayoutParams(0, 1, 1));
		addView(confirm);
	}

	private static TextView button(Context context, String text, View.OnClickListener listener) {
		TextView button = new TextView(context);
		// 12 dp in pixels, for example 36 px at density 3.
		int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
		button.setPadding(padding, padding, padding, padding);
		button.setGravity(Gravity.CENTER);
		// setTextSize with a single argument is in sp.
		button.setTextSize(16);
		button.setTextColor(0xFF1E88E5);
		button.setText(text);
		button.setOnClickListener(listener);
		return button;
	}

	static LinearLayout panel(Context context) {
		LinearLayout panel = new LinearLayout(context);
		panel.setOrientation(LinearLayout.VERTICAL);
		panel.setBackgroundColor(Color.WHITE);
		return panel;
	}
}
