/*
 * Resets sortText to black with the down-triangle icon when the news sort popup closes; it only
 * restores the label and starts no reload, unlike the news filter's dismiss listener.
 */
package com.quavoro.deonline.fragment;

import android.graphics.drawable.Drawable;
import android.widget.PopupWindow;

import com.quavoro.deonline.R;

/**
 * 监听PopupWindow消失时候的事件
 */
class NewsSortDismissListener implements PopupWindow.OnDismissListener
{
	RelatedFragment fragment;
	NewsSortDismissListener(RelatedFragment fragment)
	{
		this.fragment = fragment;
	}
	@Override
	public void onDismiss()
	{
		fragment.sortText.setTextColor(fragment.getResources().getColor(R.color.black));
		Drawable drawable = fragment.context.getResources().getDrawable(R.drawable.iconm_intriangle_down);
		fragment.sortText.setCompoundDrawablesWithIntrinsicBounds(null,null, drawable, null);
	}
}
