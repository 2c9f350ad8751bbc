/*
 * Registered as a PopupWindow dismiss listener, it runs once per dismissal and only touches
 * owner.sortText, the same label the expert and news sort dismiss listeners reset.
 */
package com.quavoro.deonline.fragment;

import android.graphics.drawable.Drawable;
import android.widget.PopupWindow;

import com.quavoro.deonline.R;

/**
 * When the product sort popup closes, sortText goes back to black with the down-triangle icon, the
 * same reset as the expert sort popup.
 */
class ProductSortDismissListener implements PopupWindow.OnDismissListener{
    final RelatedFragment owner;
    ProductSortDismissListener(RelatedFragment owner) {
        this.owner = owner;
    }
    @Override
    public void onDismiss() {
        owner.sortText.setTextColor(owner.getResources().getColor(R.color.black));
        // Looked up fresh on each dismissal rather than cached, then placed in the right-hand slot
        // at its intrinsic size.
        Drawable drawable = owner.context.getResources().getDrawable(R.drawable.iconm_intriangle_down);
        owner.sortText.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
    }
}
