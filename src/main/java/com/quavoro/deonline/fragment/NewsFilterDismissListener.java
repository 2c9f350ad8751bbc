/*
 * When the news filter popup closes, restores filterText to black with the down-triangle icon,
 * then reloads the news with whatever newsParams hold at that moment.
 */
package com.quavoro.deonline.fragment;

import android.graphics.drawable.Drawable;

import com.quavoro.deonline.R;
import com.quavoro.deonline.ui.NewsFilterPopuwindow;

/**
 * 筛选菜单的监听，监听菜单选项的消失
 *   */
class NewsFilterDismissListener implements NewsFilterPopuwindow.OnFilterDismissListener
{
	RelatedFragment fragment;
	NewsFilterDismissListener(RelatedFragment fragment)
	{
		this.fragment = fragment;
	}
	@Override
	public void onFilterDismiss()
	{
		Drawable drawable = fragment.context.getResources().getDrawable(R.drawable.iconm_intriangle_down);
		fragment.filterText.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
		fragment.filterText.setTextColor(fragment.getResources().getColor(R.color.black));
		// The reload keeps the page value already in newsParams; unlike SearchTextWatcher, it does
		// not reset paging first.
		fragment.loadNews(RelatedFragment.newsParams);
	}
}
