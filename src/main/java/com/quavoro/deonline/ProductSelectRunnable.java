/*
 * Runnable that writes a selected Jsmodel's name into ProductFilterPopuwindow's static text view
 * and its code into the static animalCode field.
 */
package com.quavoro.deonline;

import com.quavoro.deonline.ui.MyWebView.Jsmodel;
import com.quavoro.deonline.ui.ProductFilterPopuwindow;

class ProductSelectRunnable implements Runnable{

	final WebViewActivity activity;
	private final Jsmodel jsModel;

	ProductSelectRunnable(WebViewActivity activity, Jsmodel jsmodel)
	{
		this.activity = activity;
		this.jsModel = jsmodel;
	}

	@Override
	public void run()
	{
		ProductFilterPopuwindow.tv_expert_type.setText(jsModel.getName());
		ProductFilterPopuwindow.animalCode = jsModel.getCode();
		// Finishes the activity held in the static WebViewActivity.instance, which need not be
		// this.activity.
		WebViewActivity.instance.finish();
	}

	
	
}
