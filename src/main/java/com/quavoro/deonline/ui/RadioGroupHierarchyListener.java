/*
 * Connects each RadioButton added directly to the group to the group's child checked-change
 * listener, and disconnects it on removal. Both add and remove events are then passed on to an
 * optional delegate.
 */
package com.quavoro.deonline.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

class RadioGroupHierarchyListener implements ViewGroup.OnHierarchyChangeListener {
    final RadioGroupDEOnline group;

    RadioGroupHierarchyListener(RadioGroupDEOnline group) {
        this.group = group;
    }

    @Override
    public void onChildViewAdded(View parent, View child) {
        if (parent == group && child instanceof RadioButton) {
            int id = child.getId();
            // generates an id if it's missing
            if (id == View.NO_ID) {
                // The view's hash code serves as its id, so the group can track the button through
                // getId.
                id = child.hashCode();
                child.setId(id);
            }
            ((RadioButton) child).setOnCheckedChangeListener(group.mChildOnCheckedChangeListener);
        }

        if (delegate != null) {
            delegate.onChildViewAdded(parent, child);
        }
    }

    @Override
    public void onChildViewRemoved(View parent, View child) {
        if (parent == group && child instanceof RadioButton) {
            ((RadioButton) child).setOnCheckedChangeListener(null);
        }

        if (delegate != null) {
            delegate.onChildViewRemoved(parent, child);
        }
    }

    /**
     * Optional outside hierarchy listener that receives every add and remove event, including
     * those for children that are not radio buttons.
     */
    ViewGroup.OnHierarchyChangeListener delegate;
}
