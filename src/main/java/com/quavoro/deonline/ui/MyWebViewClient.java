/*
 * Relays WebView page events to the owning MyWebView's loadingListener: page start, page finish,
 * load errors and URL overrides.
 */
package com.quavoro.deonline.ui;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class MyWebViewClient extends WebViewClient {

    final MyWebView webView;

    MyWebViewClient(MyWebView myWebView) {
        webView = myWebView;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        // Every callback here calls loadingListener with no null check, so it must be set
        // before any page loads.
        webView.loadingListener.LoadingFinished();
    }


    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        webView.loadingListener.LoadingStarted();

    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {

        // super is not called here, so the error goes only to the listener.
        webView.loadingListener.LoadingError(errorCode, description, failingUrl);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {

        // Returning true stops the WebView from loading the URL itself, so the page changes only
        // if the listener loads it.
        webView.loadingListener.OverrideUrlLoading(url);
        return true;
    }

}
