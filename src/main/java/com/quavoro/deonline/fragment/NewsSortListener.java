/*
 * Reacts to a new choice in the news sort popup. It resets paging to the first page, writes the
 * chosen sort into RelatedFragment's static newsParams, reloads news and closes the popup.
 */
package com.quavoro.deonline.fragment;

import android.widget.RadioGroup;

import com.quavoro.deonline.R;

class NewsSortListener implements RadioGroup.OnCheckedChangeListener
{
	RelatedFragment fragment;
	NewsSortListener(RelatedFragment fragment){
		this.fragment = fragment;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId)
	{
		// The paging counters and the load-more flag are reset first, to match the page value of
		// "1" written into newsParams below.
		fragment.currentPage = 1;
		fragment.shownPage = 1;
		fragment.isLoadingMore = false;
		// A checked id outside the three cases leaves sortType empty and the label unchanged, but
		// the request is still sent with that empty sort.
		String sortType = "";
		switch (checkedId)
		{
			case R.id.rb_news_complex:
				fragment.sortText.setText("综合排序");
				sortType = "综合排序";
				break;
			case R.id.rb_news_heat:
				fragment.sortText.setText("按热度排序");
				sortType = "按热度排序";
				break;
			case R.id.rb_news_times:
				fragment.sortText.setText("按时间排序");
				sortType = "按时间排序";
				break;
		}
		RelatedFragment.newsParams.put("page", "1");
		RelatedFragment.newsParams.put("sortOrder", "降序");
		RelatedFragment.newsParams.put("sortType", sortType);
		fragment.loadNews(RelatedFragment.newsParams);
		fragment.newsSortPopup.dismiss();
	}
}
