/*
 * Attached to one EditText, it clamps the typed number to the popup's MIN_MARK and MAX_MARK, which
 * are read again on every change, so the popup's current bounds always apply.
 */
package com.quavoro.deonline.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * Keeps a typed rate between the popup's MIN_MARK and MAX_MARK: 150 becomes 100.
 */
class RangeLimitTextWatcher implements TextWatcher {

    final ProductFilterPopuwindow popup;
    /**
     * The field rewritten when the value is out of range.
     */
    private final EditText editText;

    RangeLimitTextWatcher(ProductFilterPopuwindow popup, EditText editText) {
        this.popup = popup;
        this.editText = editText;
    }

    @Override
    public void afterTextChanged(Editable s) {
        int value;
        try {
            // Empty text, a lone minus sign or a number beyond int range throws here and leaves
            // the text as typed, so the field can still be cleared.
            value = Integer.parseInt(s.toString());
        } catch (NumberFormatException e) {
            return;
        }
        // setText fires this watcher again, which stops because the value is then in range.
        if (value > popup.MAX_MARK) {
            editText.setText(String.valueOf(popup.MAX_MARK));
            // Puts the cursor after the clamped value, so typing can go on at the end.
            editText.setSelection(editText.length());
        } else if (value < popup.MIN_MARK) {
            editText.setText(String.valueOf(popup.MIN_MARK));
            editText.setSelection(editText.length());
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
