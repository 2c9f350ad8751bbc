/*
 * Callback for the publish submit request. Progress and the raw reply are logged, and the outcome
 * goes to showLoadingTimed as true on success and false on failure.
 */
package com.quavoro.deonline;

import com.talriza.kit.utils.util.Out;

import net.tsz.afinal.http.AjaxCallBack;

class PublishSubmitCallback extends AjaxCallBack<String> {
    final ActivityPublishProDetails activity;

    PublishSubmitCallback(ActivityPublishProDetails activityPublishProDetails) {
        super();
        activity = activityPublishProDetails;
    }

    @Override
    public void onLoading(long count, long current) {
        Out.debug("onLoading", current + "/" + count);
    }

    @Override
    public void onSuccess(String t) {
        // Appending an empty string makes a null reply log as the text null.
        Out.debug("response", t + "");

        activity.showLoadingTimed(true);
    }

    @Override
    public void onFailure(Throwable t, String strMsg) {
        Out.debug("response", strMsg + "");

        activity.showLoadingTimed(false);
    }
}
