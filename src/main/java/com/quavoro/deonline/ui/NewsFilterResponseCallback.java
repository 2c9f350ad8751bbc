/*
 * Receives a reply for NewsFilterPopuwindow, logs its text and then calls the empty base hooks.
 */
package com.quavoro.deonline.ui;

import com.quavoro.deonline.callback.ResponseCallback;
import com.talriza.kit.utils.util.Out;

/**
 * The news filter shows no industry grid, so the category reply is only logged.
 */
class NewsFilterResponseCallback extends ResponseCallback {
    final NewsFilterPopuwindow popup;

    NewsFilterResponseCallback(NewsFilterPopuwindow popup) {
        this.popup = popup;
    }

    @Override
    public void onSuccess(Object response) {
        Out.info("response", response.toString());
        super.onSuccess(response);
    }

    @Override
    public void onFailure(Throwable error, String string) {
        super.onFailure(error, string);
        // Appending "" turns a null message into the text "null" instead of failing.
        Out.info("response", string + "");
    }

}
