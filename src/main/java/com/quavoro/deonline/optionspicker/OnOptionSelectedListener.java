/*
 * option1 is the wheel's value, which is an index into the list given to setOptions.
 */
package com.quavoro.deonline.optionspicker;

/**
 * Told the chosen option when OptionsPicker is confirmed. The picker has one column, so option2
 * and option3 are always 0.
 */
public interface OnOptionSelectedListener {
	void onOptionSelected(int option1, int option2, int option3);
}
