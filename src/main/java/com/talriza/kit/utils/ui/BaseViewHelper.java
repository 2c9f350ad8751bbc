/*
 * Keeps whichever of an activity, a dialog or a view it was built with, and finds views by id in
 * it, with typed casts and helpers for visibility and text.
 */
package com.talriza.kit.utils.ui;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * 视图帮助类: finds views by id in the activity, dialog or view it was given.
 */
public class BaseViewHelper {
	private Activity activity;
	private Dialog dialog;
	private View root;

	public BaseViewHelper(Activity activity) {
		this.activity = activity;
	}

	public BaseViewHelper(Dialog dialog) {
		this.dialog = dialog;
	}

	public BaseViewHelper(View view) {
		this.root = view;
	}

	/**
	 * Each constructor sets one holder; the activity is tried first, then the dialog, then the
	 * view.
	 */
	public View view(int id) {
		if (activity != null)
			return activity.findViewById(id);
		if (dialog != null)
			return dialog.findViewById(id);
		return root.findViewById(id);
	}

	public TextView loadText(int id) {
		// A missing id gives null; an id of another view type throws ClassCastException.
		return (TextView) view(id);
	}

	public ImageButton loadImageButton(int id) {
		return (ImageButton) view(id);
	}

	public RelativeLayout loadRelative(int id) {
		return (RelativeLayout) view(id);
	}

	public void show(View view) {
		view.setVisibility(View.VISIBLE);
	}

	public void hide(View view) {
		view.setVisibility(View.GONE);
	}

	public void text(TextView view, String text) {
		view.setText(text);
	}
}
