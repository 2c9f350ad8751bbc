/*
 * Keeps an integer EditText at or below maxValue: whenever the text parses to a number above
 * maxValue, it is replaced with maxValue. The check runs both while the text changes and after it
 * has changed.
 */
package com.quavoro.deonline;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

class AnimalNumberTextWatcher implements TextWatcher {

	/**
	 * Bounds for the number; -1 in either one turns every check in this watcher off.
	 */
	private final int minValue, maxValue;

	private final EditText editText;
	final ActivityAddAnimal activity;

	AnimalNumberTextWatcher(ActivityAddAnimal activity, int min, int max,
			EditText editText) {
		this.activity = activity;
		this.minValue = min;
		this.maxValue = max;
		this.editText = editText;
	}

	@Override
	public void afterTextChanged(Editable s) {

		if (s == null || s.equals("") || minValue == -1 || maxValue == -1) {
			return;
		}

		// Text that does not parse leaves result at 0, so with a non-negative maxValue it is not
		// clamped.
		int result = 0;

		try {
			result = Integer.parseInt(s.toString());
		} catch (NumberFormatException e) {

		}

		// For example, with maxValue 20, the text 35 is replaced by 20.
		if (result > maxValue) {
			this.editText.setText(String.valueOf(maxValue));
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// Changes that start at index 0 or 1 are skipped here and left to afterTextChanged.
		if (start <= 1 || minValue == -1 || maxValue == -1) {
			return;
		}

		int result;
		// Text that is no int, or too long for one, is left as typed.
		try {
			result = Integer.parseInt(s.toString());
		} catch (NumberFormatException e) {
			return;
		}

		if (result > maxValue) {
			this.editText.setText(String.valueOf(maxValue));
		} else if (result < minValue) {

		}
	}

}
