/*
 * Builds the popup in code: a PickerBar, then captioned begin and end DateWheels, then a free text
 * field. showAtLocation with a date sets both wheels before showing. Confirm reads each wheel as
 * yyyy-MM-dd text and the field's text into a new UserExperienceModel, and leaves the popup open;
 * cancel closes it.
 */
package com.quavoro.deonline.optionspicker;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.quavoro.deonline.bean.UserExperienceModel;

import java.util.Date;

/**
 * A popup to enter one experience: its begin and end dates and what it was. "确定" hands them to
 * the ExperienceCallback; the caller dismisses the popup once the experience is saved.
 */
public class TimePopupWindow extends PopupWindow implements View.OnClickListener {

	/**
	 * Which parts of a date the wheels offer.
	 */
	public enum Type {
		YEAR_MONTH_DAY
	}

	private final PickerBar bar;
	private final DateWheels begin;
	private final DateWheels end;
	private final EditText content;
	private ExperienceCallback callback;

	public TimePopupWindow(Context context, Type type) {
		super(context);
		LinearLayout panel = PickerBar.panel(context);
		bar = new PickerBar(context, this);
		panel.addView(bar, new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		// Each caption is added just before its wheels, so it sits above them in the vertical
		// panel.
		panel.addView(caption(context, "开始时间"));
		begin = new DateWheels(context);
		panel.addView(begin);
		panel.addView(caption(context, "结束时间"));
		end = new DateWheels(context);
		panel.addView(end);
		content = new EditText(context);
		content.setHint("经历内容");
		content.setTextColor(Color.BLACK);
		panel.addView(content, new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		setContentView(panel);
		setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		setOutsideTouchable(true);
		setBackgroundDrawable(new ColorDrawable(Color.WHITE));
	}

	private static TextView caption(Context context, String text) {
		TextView caption = new TextView(context);
		caption.setText(text);
		caption.setTextColor(Color.DKGRAY);
		// 8 dp of padding on the left, top and right, and none below, so each caption sits close
		// to its wheels.
		int padding = (int) (8 * context.getResources().getDisplayMetrics().density);
		caption.setPadding(padding, padding, padding, 0);
		return caption;
	}

	public void setOnTimeSelectListener(ExperienceCallback callback) {
		this.callback = callback;
	}

	/**
	 * Shows the popup with both dates set to date.
	 */
	public void showAtLocation(View parent, int gravity, int x, int y, Date date) {
		// Both wheels start at the same date, so confirming without changing anything gives a
		// begin equal to the end.
		begin.setDate(date);
		end.setDate(date);
		// Calls the standard four-argument PopupWindow method, not this overload.
		showAtLocation(parent, gravity, x, y);
	}

	@Override
	public void onClick(View v) {
		if (v == bar.confirm) {
			UserExperienceModel model = new UserExperienceModel();
			model.setBeginTime(begin.getDate());
			model.setEndTime(end.getDate());
			// An empty field gives an empty content string, not null.
			model.setMtContent(content.getText().toString());
			// The callback has to be set before confirm is tapped.
			callback.onExperienceSelected(model);
		} else {
			// Reached for cancel, or for any other view sent to this listener.
			dismiss();
		}
	}
}
