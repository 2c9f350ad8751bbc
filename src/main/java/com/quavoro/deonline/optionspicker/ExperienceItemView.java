/*
 * Builds one row in code: a vertical block holding the date range and the content, which takes the
 * spare width, and a red delete text at the end. The row keeps the index it was built with, and a
 * click on delete passes that index to the IndexListener set through setExperChildListener.
 */
package com.quavoro.deonline.optionspicker;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quavoro.deonline.bean.UserExperienceModel;
import com.quavoro.deonline.listener.IndexListener;

/**
 * One experience in a list of them: its dates and content, and "删除", which tells the listener
 * this item's index.
 */
public class ExperienceItemView extends LinearLayout implements View.OnClickListener {

	private final int index;
	private IndexListener listener;

	public ExperienceItemView(Context context, UserExperienceModel model, int index) {
		super(context);
		this.index = index;
		setGravity(Gravity.CENTER_VERTICAL);
		// 10 dp converted to pixels with the display density, for example 20 px at density 2.0;
		// the cast drops any fraction.
		int padding = (int) (10 * context.getResources().getDisplayMetrics().density);
		setPadding(padding, padding, padding, padding);

		LinearLayout texts = new LinearLayout(context);
		texts.setOrientation(VERTICAL);
		TextView time = new TextView(context);
		time.setTextColor(Color.DKGRAY);
		// A missing date shows as empty text, so a model with neither date shows only " 至 ".
		time.setText(text(model.getBeginTime()) + " 至 " + text(model.getEndTime()));
		TextView content = new TextView(context);
		content.setTextColor(Color.BLACK);
		content.setText(text(model.getMtContent()));
		texts.addView(time);
		texts.addView(content);
		// Width 0 with weight 1 makes the text block fill whatever width the delete text leaves.
		addView(texts, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));

		TextView remove = new TextView(context);
		remove.setText("删除");
		remove.setTextColor(Color.RED);
		remove.setPadding(padding, padding, padding, padding);
		remove.setOnClickListener(this);
		addView(remove);
	}

	private static String text(String value) {
		return value == null ? "" : value;
	}

	public void setExperChildListener(IndexListener listener) {
		this.listener = listener;
	}

	@Override
	public void onClick(View v) {
		// The listener has to be set before the row can be clicked, and the index is the one given
		// at construction, so rows must be rebuilt when the list shifts.
		listener.onDelete(index);
	}
}
