/*
 * Builds the whole layout in code: a white vertical panel of three text views, with sizes
 * converted from dp by the screen density, in a window stretched to the full width.
 */
package com.quavoro.deonline.ui;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The customer service sheet of the me tab: a title, how to reach the service, and "取消". The
 * caller places it at the bottom of the screen.
 */
public class ServiceDialog extends Dialog {

	public ServiceDialog(Context context) {
		super(context);
		// Must come before setContentView; a window feature requested after the content is set
		// throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// 16 dp in pixels, which is 32 on a density-2 screen; the halves give 8 dp between the
		// title and the note.
		int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
		LinearLayout panel = new LinearLayout(context);
		panel.setOrientation(LinearLayout.VERTICAL);
		panel.setBackgroundColor(Color.WHITE);

		TextView title = new TextView(context);
		title.setText("客服");
		title.setTextSize(18);
		title.setTextColor(Color.BLACK);
		title.setGravity(Gravity.CENTER);
		title.setPadding(padding, padding, padding, padding / 2);
		panel.addView(title);

		TextView note = new TextView(context);
		// Points the user to the feedback screen, 意见反馈, instead of giving a way to call.
		note.setText("如有疑问，请在“意见反馈”中给我们留言");
		note.setTextColor(Color.DKGRAY);
		note.setGravity(Gravity.CENTER);
		note.setPadding(padding, padding / 2, padding, padding);
		panel.addView(note);

		TextView cancel = new TextView(context);
		cancel.setText("取消");
		cancel.setTextSize(16);
		cancel.setTextColor(0xFF1E88E5);
		cancel.setBackgroundColor(0xFFEEEEEE);
		cancel.setGravity(Gravity.CENTER);
		cancel.setPadding(padding, padding, padding, padding);
		// A tap on the cancel row goes to ServiceDialogCloseListener, which is given this dialog.
		cancel.setOnClickListener(new ServiceDialogCloseListener(this));
		panel.addView(cancel);

		setContentView(panel, new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		// The content's MATCH_PARENT only fills the window, so the window itself is set to full
		// width as well.
		getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
	}
}
