package com.quavoro.deonline;

import android.content.Intent;
import android.text.TextUtils;

import com.talriza.kit.utils.util.Out;

import net.tsz.afinal.http.AjaxCallBack;

/**
 * Result of the image upload. Both outcomes are reported to the activity through showLoadingTimed.
 */
class ImageUploadCallback extends AjaxCallBack<String> {
    final ActivityPublishProDetails activity;

    ImageUploadCallback(ActivityPublishProDetails activityPublishProDetails) {
        super();
        activity = activityPublishProDetails;
    }

    @Override
    public void onLoading(long count, long current) {
        Out.debug("onLoading", current + "/" + count);
    }

    @Override
    public void onSuccess(String t) {
        Out.debug("response", t);
        Intent intent = new Intent();
        // Result code 7 is set before showLoadingTimed, so it is already in place if that call
        // ends the activity.
        activity.setResult(7, intent);
        activity.showLoadingTimed(true);
    }

    @Override
    public void onFailure(Throwable t, String strMsg) {
        // Null or empty failure messages are not logged.
        if (!TextUtils.isEmpty(strMsg))
            Out.debug("response", strMsg);
        activity.showLoadingTimed(false);
    }
}
