/*
 * Handles the outcome of the ask screen's question upload. Progress is logged as current/count,
 * and the outcome goes to showLoadingTimed as true for success and false for failure.
 */
package com.quavoro.deonline;

import com.talriza.kit.utils.util.Out;

import net.tsz.afinal.http.AjaxCallBack;

/**
 * Reports the outcome of the question submission to the ask screen.
 */
class QuestionSubmitCallback extends AjaxCallBack<String> {
    /**
     * The ask screen whose loading display and submit button this callback updates.
     */
    final ActivityAsk activity;

    QuestionSubmitCallback(ActivityAsk activity) {
        this.activity = activity;
    }

    @Override
    public void onLoading(long count, long current) {
        Out.debug("onLoading",
                current + "/" + count);
    }

    @Override
    public void onSuccess(String t) {
        Out.debug("response", "onSuccess" + t);
        // The reply body is only logged, never parsed, so any reply that reaches onSuccess counts
        // as success.
        activity.showLoadingTimed(true);
        // The submit button is enabled again after both success and failure, so the user can send
        // again.
        activity.setSubmitEnabled(true);
    }

    @Override
    public void onFailure(Throwable t, String strMsg) {
        Out.debug("response", "onFailure" + strMsg);
        activity.showLoadingTimed(false);
        activity.setSubmitEnabled(true);
    }
}
