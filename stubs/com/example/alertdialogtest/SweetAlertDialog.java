// Stand-in for the SweetAlertDialog library (com.example.alertdialogtest): a plain Dialog with a
// title, a text, a confirm and a cancel button. A button with a click listener calls it and leaves
// the dialog open; one without closes the dialog. The alert type colours the title (1 red,
// 2 green, 3 orange).
package com.example.alertdialogtest;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public class SweetAlertDialog extends Dialog {
	private final TextView titleView;
	private final TextView contentView;
	private final Button confirmButton;
	private final Button cancelButton;
	private OnSweetClickListener confirmListener;
	private OnSweetClickListener cancelListener;

	public SweetAlertDialog(Context context, int alertType) {
		super(context);
		LinearLayout root = new LinearLayout(context);
		root.setOrientation(LinearLayout.VERTICAL);
		root.setPadding(32, 32, 32, 32);
		root.setBackgroundColor(Color.WHITE);
		titleView = new TextView(context);
		titleView.setTextSize(20);
		titleView.setTypeface(Typeface.DEFAULT_BOLD);
		contentView = new TextView(context);
		contentView.setTextColor(Color.DKGRAY);
		LinearLayout buttons = new LinearLayout(context);
		cancelButton = new Button(context);
		cancelButton.setText("取消");
		cancelButton.setVisibility(View.GONE);
		confirmButton = new Button(context);
		confirmButton.setText("确定");
		buttons.addView(cancelButton);
		buttons.addView(confirmButton);
		root.addView(titleView);
		root.addView(contentView);
		root.addView(buttons);
		setContentView(root);
		cancelButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				click(cancelListener);
			}
		});
		confirmButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				click(confirmListener);
			}
		});
		changeAlertType(alertType);
	}

	private void click(OnSweetClickListener listener) {
		if (listener != null) {
			listener.onClick(this);
		} else {
			dismiss();
		}
	}

	public SweetAlertDialog setTitleText(String text) {
		titleView.setText(text);
		return this;
	}

	public SweetAlertDialog setContentText(String text) {
		contentView.setText(text);
		return this;
	}

	public SweetAlertDialog setConfirmText(String text) {
		confirmButton.setText(text);
		return this;
	}

	public SweetAlertDialog setCancelText(String text) {
		cancelButton.setText(text);
		return this;
	}

	public SweetAlertDialog showCancelButton(boolean show) {
		cancelButton.setVisibility(show ? View.VISIBLE : View.GONE);
		return this;
	}

	public SweetAlertDialog setConfirmClickListener(OnSweetClickListener listener) {
		confirmListener = listener;
		return this;
	}

	public SweetAlertDialog setCancelClickListener(OnSweetClickListener listener) {
		cancelListener = listener;
		return this;
	}

	/**
	 * The library shows an animated icon for each type rather than colouring the title. Here any
	 * type other than 1, 2 or 3 leaves the title black and adds nothing, whereas the library's
	 * custom-image type (4) shows an image and its progress type (5) shows a spinning wheel.
	 */
	public SweetAlertDialog changeAlertType(int alertType) {
		int color = Color.BLACK;
		if (alertType == 1) {
			color = Color.RED;
		} else if (alertType == 2) {
			color = Color.rgb(0, 150, 0);
		} else if (alertType == 3) {
			color = Color.rgb(230, 120, 0);
		}
		titleView.setTextColor(color);
		return this;
	}

	public interface OnSweetClickListener {
		void onClick(SweetAlertDialog sweetAlertDialog);
	}
}
