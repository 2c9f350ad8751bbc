/*
 * After each edit of its comment box, updates the product screen's send button.
 */
package com.quavoro.deonline;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Send is enabled only while the comment box holds text; a disabled send button is drawn selected.
 */
class ProductInputWatcher implements TextWatcher {

	final ActivityProduct activity;

	ProductInputWatcher(ActivityProduct activity) {
		this.activity = activity;
	}

	@Override
	public void afterTextChanged(Editable s) {
		boolean enable = s.length() > 0;
		// setClickable is used, not setEnabled. Deleting the last character turns clicks off and
		// selects the button; typing one character reverses both.
		activity.sendButton.setClickable(enable);
		activity.sendButton.setSelected(!enable);
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}
}
