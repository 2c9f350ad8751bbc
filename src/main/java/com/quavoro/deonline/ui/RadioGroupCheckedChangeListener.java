/*
 * Keeps a single button checked in the group whenever a child's checked state changes.
 */
package com.quavoro.deonline.ui;

import android.widget.CompoundButton;

class RadioGroupCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    final RadioGroupDEOnline group;

    RadioGroupCheckedChangeListener(RadioGroupDEOnline radioGroup) {
        group = radioGroup;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

        // The guard stops the unchecking below from re-entering this listener through the old
        // button's change event.
        if (group.mProtectFromCheckedChange) {
            return;
        }

        group.mProtectFromCheckedChange = true;
        if (group.mCheckedId != -1) {
            group.setCheckedStateForView(group.mCheckedId, false);
        }
        group.mProtectFromCheckedChange = false;

        // For example, with button 7 checked and button 9 becoming checked, 7 is unchecked and the
        // group's checked id becomes 9.
        int id = buttonView.getId();
        group.setCheckedId(id);
    }
}
