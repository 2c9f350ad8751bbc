/*
 * Resets RelatedFragment's paging and writes the chosen product sort into the static
 * productParams, with the order value always fixed to the same descending text. It then reloads
 * products from page 1 and closes the sort popup.
 */
package com.quavoro.deonline.fragment;

import android.widget.RadioGroup;

import com.quavoro.deonline.R;

/**
 * 商品排序菜单的监听器类，用于监听单选项的变化，从而按对应的排序方式重新加载商品
 *   */
class ProductSortListener implements RadioGroup.OnCheckedChangeListener
{
	RelatedFragment fragment;
	ProductSortListener(RelatedFragment fragment)
	{
		this.fragment = fragment;
	}
	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId)
	{
		// The paging counters and the load-more flag are reset first, so they agree with the page
		// value of "1" put into productParams below.
		fragment.currentPage = 1;
		fragment.shownPage = 1;
		fragment.isLoadingMore = false;
		// An id outside the three cases leaves sortType empty and the label unchanged, but the
		// reload still runs.
		String sortType = "";
		switch (checkedId)
		{
			case R.id.rb_product_complex:
				fragment.sortText.setText("综合排序");
				sortType = "综合排序";
				break;
			case R.id.rb_product_praiserate:
				fragment.sortText.setText("按好评率排序");
				sortType = "按好评率排序";
				break;
			case R.id.rb_product_distance:
				fragment.sortText.setText("按离我最近排序");
				sortType = "按离我最近排序";
				break;
		}
		RelatedFragment.productParams.put("page", "1");
		RelatedFragment.productParams.put("sortOrder", "降序");
		RelatedFragment.productParams.put("sortType", sortType);
		// Passing the static map means later loads, such as filter dismissal, reuse this sort
		// choice.
		fragment.loadProducts(RelatedFragment.productParams);
		//关闭排序的popup菜单。
		fragment.productSortPopup.dismiss();
	}
}
