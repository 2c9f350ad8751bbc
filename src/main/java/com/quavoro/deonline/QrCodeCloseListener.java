package com.quavoro.deonline;

import android.view.View;

class QrCodeCloseListener implements View.OnClickListener {
    final ActivityQRCode activity;

    QrCodeCloseListener(ActivityQRCode activityQRCode) {
        activity = activityQRCode;
    }

    @Override
    public void onClick(View v) {
        // ActivityQRCode.inst must already be set before the click.
        ActivityQRCode.inst.finish();
    }
}
