package com.quavoro.deonline;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Keeps navigation inside the WebView and hides the progress indicator when loading ends.
 */
class AnimaldetailWebViewClient extends WebViewClient
{
	final AnimaldetailTestView view;

	AnimaldetailWebViewClient(AnimaldetailTestView view)
	{
		this.view = view;
	}

	@Override
	public void onPageFinished(WebView view, String url)
	{
		// The parameter named view is the WebView and hides the field; this.view is the detail
		// screen.
		super.onPageFinished(view, url);
		this.view.showProgress(false);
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
		// Hides the indicator on error too, so a failed load does not leave it spinning.
		this.view.showProgress(false);
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url)
	{
		// Every link loads in this same WebView, and returning true stops the system opening it
		// elsewhere.
		view.loadUrl(url);
		return true;
	}
}
