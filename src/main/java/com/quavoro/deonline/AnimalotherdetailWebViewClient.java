/*
 * WebView client for ActivityAnimalotherdetail. It hides the activity's progress indicator when a
 * page finishes or fails to load, and it loads each followed link in the same WebView.
 */
package com.quavoro.deonline;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class AnimalotherdetailWebViewClient extends WebViewClient
{
	final ActivityAnimalotherdetail activity;

	AnimalotherdetailWebViewClient(ActivityAnimalotherdetail activity)
	{
		this.activity = activity;
	}

	@Override
	public void onPageFinished(WebView view, String url)
	{
		super.onPageFinished(view, url);
		// Finishing a load turns the progress indicator off.
		this.activity.showProgress(false);
		if (view.getTitle().equals("找不到网页"))
		{

		}
	}

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon)
	{
		super.onPageStarted(view, url, favicon);
	}

	@Override
	public void onReceivedError(WebView view, int errorCode,
			String description, String failingUrl)
	{
		// A load error also turns the progress indicator off.
		this.activity.showProgress(false);
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url)
	{
		// Loads the link in this view and returns true, so the WebView does not start a second
		// load of the same URL.
		view.loadUrl(url);
		return true;
	}
}
