/*
 * Opens the ask screen with startActivityForResult and request code 13, so the answer activity
 * gets a result back when the ask screen closes.
 */
package com.quavoro.deonline;

import android.content.Intent;
import android.view.View;

class AskClickListener implements View.OnClickListener {
    final ActivityAnswer activity;

    AskClickListener(ActivityAnswer activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(ActivityAnswer.instance,
                ActivityAsk.class);
        activity.startActivityForResult(intent, 13);
    }
}
