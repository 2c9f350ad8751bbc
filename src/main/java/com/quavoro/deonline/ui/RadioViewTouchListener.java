package com.quavoro.deonline.ui;

import android.view.MotionEvent;
import android.view.View;
import android.widget.RadioButton;

/**
 * Works like the button touch listener but holds a plain View and casts it to RadioButton on each
 * touch, so the view must be a RadioButton. Every touch event is consumed.
 */
class RadioViewTouchListener implements View.OnTouchListener {
    private final View view;
    final RadioGroupDEOnline group;

    RadioViewTouchListener(RadioGroupDEOnline radioGroupDEOnline, View view) {
        group = radioGroupDEOnline;
        this.view = view;
    }

    @Override
    public boolean onTouch(final View v, final MotionEvent event) {
        ((RadioButton) view).setChecked(true);
        group.checkRadioButton(((RadioButton) view));
        if (group.mOnCheckedChangeListener != null) {
            group.mOnCheckedChangeListener.onCheckedChanged(group, view.getId());
        }
        return true;
    }
}
