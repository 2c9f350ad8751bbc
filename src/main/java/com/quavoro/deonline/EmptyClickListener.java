/*
 * Dialog button handler that does nothing. It serves the alert dialog, whose JavaScript result was
 * already confirmed when the dialog was shown.
 */
package com.quavoro.deonline;

import android.content.DialogInterface;

class EmptyClickListener implements DialogInterface.OnClickListener {
    final DialogChromeClient chromeClient;

    EmptyClickListener(DialogChromeClient chromeClient) {
        this.chromeClient = chromeClient;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

    }
}
