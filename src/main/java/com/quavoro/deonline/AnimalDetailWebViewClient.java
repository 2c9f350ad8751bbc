package com.quavoro.deonline;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.quavoro.deonline.base.BaseActivity;

/**
 * Keeps link navigation inside this WebView and hides the activity's loading indicator once a page
 * ends or fails. Serves both animal detail screens (ActivityAnimaldetail, AnimaldetailTestView).
 */
class AnimalDetailWebViewClient extends WebViewClient {
    final BaseActivity activity;

    AnimalDetailWebViewClient(BaseActivity animaldetail) {
        super();
        activity = animaldetail;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Returning true after loadUrl keeps every followed link in this same WebView instead of
        // handing it to another app.
        view.loadUrl(url);
        return true;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        activity.showProgress(false);
        if (view.getTitle().equals("找不到网页")) {
        }
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        // Errors hide the indicator too, so a failed load does not leave it showing.
        activity.showProgress(false);
    }
}
