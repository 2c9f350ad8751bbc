/*
 * Opens the main screen when message code 1 arrives and ignores any other code.
 */
package com.quavoro.deonline;

import android.os.Handler;
import android.os.Message;

class SplashHandler extends Handler {

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 1) {
            ActivitySplash.openMain();
        }
    }
}
