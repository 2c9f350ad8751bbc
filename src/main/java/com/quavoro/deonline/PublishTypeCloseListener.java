/*
 * Click listener that closes the publish type screen by finishing the static
 * ActivityPublishProType.inst rather than the activity held in its own field.
 */
package com.quavoro.deonline;

import android.view.View;

class PublishTypeCloseListener implements View.OnClickListener {
    final ActivityPublishProType activity;

    PublishTypeCloseListener(ActivityPublishProType activityPublishProType) {
        activity = activityPublishProType;
    }

    @Override
    public void onClick(View v) {
        // ActivityPublishProType.inst must already be set when this runs.
        ActivityPublishProType.inst.finish();
    }
}
