package com.quavoro.deonline.ui;

import android.view.MotionEvent;
import android.view.View;
import android.widget.RadioButton;

/**
 * Each touch checks the button, asks the group to check it, and passes the button id to the
 * group's change listener. Returning true consumes the event, so down, move and up each repeat
 * these steps.
 */
class RadioButtonTouchListener implements View.OnTouchListener {
    private final RadioButton button;
    final RadioGroupDEOnline group;

    RadioButtonTouchListener(RadioGroupDEOnline radioGroup, RadioButton buttonView) {
        group = radioGroup;
        button = buttonView;
    }

    @Override
    public boolean onTouch(final View v, final MotionEvent event) {
        button.setChecked(true);
        group.checkRadioButton(button);
        if (group.mOnCheckedChangeListener != null) {
            group.mOnCheckedChangeListener.onCheckedChanged(group, button.getId());
        }
        return true;
    }
}
