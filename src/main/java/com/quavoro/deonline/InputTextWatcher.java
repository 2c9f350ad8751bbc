/*
 * Watches the ask screen's comment box and, after every edit, passes whether it holds any text to
 * setSendEnabled.
 */
package com.quavoro.deonline;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Send is enabled only while the comment box holds text.
 */
class InputTextWatcher implements TextWatcher {

	final ActivityProAsk activity;

	InputTextWatcher(ActivityProAsk activity) {
		this.activity = activity;
	}

	@Override
	public void afterTextChanged(Editable s) {
		// Whitespace counts as text, so a single space enables send.
		activity.setSendEnabled(s.length() > 0);
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}
}
