/*
 * Runnable that copies a selected Jsmodel's name into ExpertFilterPopuwindow's static text view
 * and its code into the static animalCode field. It then finishes the activity held in
 * WebViewActivity.instance.
 */
package com.quavoro.deonline;

import com.quavoro.deonline.ui.ExpertFilterPopuwindow;
import com.quavoro.deonline.ui.MyWebView.Jsmodel;

class ExpertSelectRunnable implements Runnable
{
	final WebViewActivity activity;
	private final Jsmodel jsModel;

	ExpertSelectRunnable(WebViewActivity activity,Jsmodel jsModel)
	{
		this.activity = activity;
		this.jsModel = jsModel;
	}

	@Override
	public void run()
	{
			ExpertFilterPopuwindow.tv_expert_type.setText(jsModel.getName());
			ExpertFilterPopuwindow.animalCode = jsModel.getCode();
			WebViewActivity.instance.finish();
		
	}
}
