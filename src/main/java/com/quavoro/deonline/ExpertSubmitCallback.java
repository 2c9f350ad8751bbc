package com.quavoro.deonline;

import android.widget.Toast;

import com.talriza.kit.utils.util.Out;

import net.tsz.afinal.http.AjaxCallBack;

class ExpertSubmitCallback extends AjaxCallBack<String> {
    final ActivityAskExpert activity;

    ExpertSubmitCallback(ActivityAskExpert activity) {
        this.activity = activity;
    }

    @Override
    public void onLoading(long count, long current) {
        Out.debug("onLoading",
                current + "/" + count);
    }

    @Override
    public void onSuccess(String t) {
        // Clearing path means the next message starts without an attachment; the list is then
        // reloaded.
        activity.path = "";
        activity.loadMessages();
        activity.titleBar.finishLoad();
        Out.debug("onSuccess", t == null ? "null" : t);
    }

    @Override
    public void onFailure(Throwable t, String strMsg) {
        // On failure the server text is shown as a toast and path is kept.
        Toast.makeText(ActivityAskExpert.activity, strMsg,
                Toast.LENGTH_SHORT).show();
        activity.titleBar.finishLoad();
    }
}
