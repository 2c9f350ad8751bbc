/*
 * Replaces the web view's JavaScript alert and confirm boxes with native dialogs shown on the
 * static WebViewOtherActivity.instance. An alert's result is confirmed at once and its button does
 * nothing. A confirm keeps its JsResult open until one of its two button listeners settles it.
 * Prompts fall back to the default handling.
 */
package com.quavoro.deonline;

import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.talriza.kit.utils.ui.AlertHelper;

class DialogChromeClient extends WebChromeClient {
    final WebViewOtherActivity activity;

    DialogChromeClient(WebViewOtherActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        AlertHelper.showDialog(WebViewOtherActivity.instance, message, "提示", new EmptyClickListener(this));
        // The alert result is released before the user taps, so page script carries on while the
        // dialog is still shown.
        result.confirm();
        return true;
    }

    @Override
    public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
        AlertHelper.showConfirmDialog(WebViewOtherActivity.instance, message, "提示", new ConfirmClickListener(this, result), new CancelClickListener(this, result));
        // Returning true tells the web view the dialog is handled here. The result stays pending
        // until ConfirmClickListener or CancelClickListener is clicked.
        return true;
    }

    @Override
    public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
        return super.onJsPrompt(view, url, message, defaultValue, result);
    }
}
