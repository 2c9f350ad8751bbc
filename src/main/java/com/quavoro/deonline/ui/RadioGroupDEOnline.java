/*
 * Buttons are wired as children are added. A direct RadioButton gets a RadioButtonTouchListener
 * and, if it is already checked, becomes the checked id; RadioButtons anywhere inside an added
 * layout get a RadioViewTouchListener instead. checkRadioButton then walks the whole tree to clear
 * the rest.
 */
package com.quavoro.deonline.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;

/**
 * A radio group whose buttons may also sit inside nested layouts: touching any of its buttons
 * checks that one and unchecks the others.
 */
public class RadioGroupDEOnline extends LinearLayout {

	/**
	 * Told the id of the button that a touch checked.
	 */
	public interface OnCheckedChangeListener {
		void onCheckedChanged(RadioGroupDEOnline group, int checkedId);
	}

	/** The id of the checked button, -1 while none is. */
	int mCheckedId = -1;
	/**
	 * True only while this class itself is unchecking buttons, in addView and checkRadioButton,
	 * and reset straight after.
	 */
	boolean mProtectFromCheckedChange = false;
	CompoundButton.OnCheckedChangeListener mChildOnCheckedChangeListener;
	OnCheckedChangeListener mOnCheckedChangeListener;

	public RadioGroupDEOnline(Context context, AttributeSet attrs) {
		super(context, attrs);
		mChildOnCheckedChangeListener = new RadioGroupCheckedChangeListener(this);
		setOnHierarchyChangeListener(new RadioGroupHierarchyListener(this));
	}

	@Override
	public void addView(View child, int index, ViewGroup.LayoutParams params) {
		if (child instanceof RadioButton) {
			RadioButton button = (RadioButton) child;
			// Replaces any touch listener the button already had.
			button.setOnTouchListener(new RadioButtonTouchListener(this, button));
			// A button added already checked wins over the earlier one. Adding A checked and then
			// B checked unchecks A and leaves mCheckedId at B's id.
			if (button.isChecked()) {
				mProtectFromCheckedChange = true;
				if (mCheckedId != -1) {
					setCheckedStateForView(mCheckedId, false);
				}
				mProtectFromCheckedChange = false;
				setCheckedId(button.getId());
			}
		} else if (child instanceof ViewGroup) {
			// Only buttons already inside the layout when it is added are wired; buttons put into
			// it later are not.
			wireNestedButtons((ViewGroup) child);
		}
		// The parent's addView runs last, so while the old checked button is looked up the new
		// child is not yet in the tree.
		super.addView(child, index, params);
	}

	private void wireNestedButtons(ViewGroup parent) {
		for (int i = 0; i < parent.getChildCount(); i++) {
			View view = parent.getChildAt(i);
			if (view instanceof RadioButton) {
				view.setOnTouchListener(new RadioViewTouchListener(this, view));
			} else if (view instanceof ViewGroup) {
				wireNestedButtons((ViewGroup) view);
			}
		}
	}

	/**
	 * Unchecks every button of the group but the given one.
	 */
	void checkRadioButton(RadioButton button) {
		mProtectFromCheckedChange = true;
		uncheckOthers(this, button);
		mProtectFromCheckedChange = false;
		// The id is recorded after the others are cleared; the given button's own checked state is
		// not touched here.
		mCheckedId = button.getId();
	}

	private void uncheckOthers(ViewGroup parent, RadioButton checked) {
		for (int i = 0; i < parent.getChildCount(); i++) {
			View view = parent.getChildAt(i);
			if (view instanceof RadioButton) {
				// Compared by identity, so another button sharing the id is still unchecked.
				if (view != checked) {
					((RadioButton) view).setChecked(false);
				}
			} else if (view instanceof ViewGroup) {
				uncheckOthers((ViewGroup) view, checked);
			}
		}
	}

	void setCheckedStateForView(int viewId, boolean checked) {
		// findViewById searches the group's whole tree, nested layouts included; an id that names
		// no RadioButton changes nothing.
		View view = findViewById(viewId);
		if (view instanceof RadioButton) {
			((RadioButton) view).setChecked(checked);
		}
	}

	void setCheckedId(int id) {
		mCheckedId = id;
	}
}
