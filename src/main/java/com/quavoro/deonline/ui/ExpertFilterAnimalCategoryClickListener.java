/*
 * Opens WebViewActivity on click, putting the AnimalCategory URL under the "URL" extra and
 * "ExpertFilterPopuwindow" under "TYPE". The activity is started through the popup's static
 * mContext rather than the clicked view's context.
 */
package com.quavoro.deonline.ui;

import android.content.Intent;
import android.view.View;

import com.quavoro.deonline.WebViewActivity;
import com.quavoro.deonline.utils.ConstantsUtil;

class ExpertFilterAnimalCategoryClickListener implements View.OnClickListener {
	final ExpertFilterPopuwindow popup;

	ExpertFilterAnimalCategoryClickListener(ExpertFilterPopuwindow expertFilterPopuwindow) {
		popup = expertFilterPopuwindow;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(ExpertFilterPopuwindow.mContext, WebViewActivity.class);
		intent.putExtra("URL", ConstantsUtil.AnimalCategory);
		intent.putExtra("TYPE", "ExpertFilterPopuwindow");
		ExpertFilterPopuwindow.mContext.startActivity(intent);
	}
}
