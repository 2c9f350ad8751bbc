/*
 * Dialog click handler tied to an ActivityAskExpert; its onClick is empty, so choosing this button
 * runs no code of its own.
 */
package com.quavoro.deonline;

import android.content.DialogInterface;

class AskExpertCancelListener implements DialogInterface.OnClickListener {

    final ActivityAskExpert activity;

    AskExpertCancelListener(ActivityAskExpert activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }

}
