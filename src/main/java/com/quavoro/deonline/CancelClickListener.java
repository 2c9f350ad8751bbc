/*
 * Dialog button handler that cancels the JavaScript result it was built with, so the page's
 * confirm() call returns false when the user picks this button.
 */
package com.quavoro.deonline;

import android.content.DialogInterface;
import android.webkit.JsResult;

class CancelClickListener implements DialogInterface.OnClickListener {
    final DialogChromeClient chromeClient;
    private final JsResult result;

    CancelClickListener(DialogChromeClient chromeClient, JsResult result) {
        this.chromeClient = chromeClient;
        this.result = result;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        result.cancel();
    }
}
