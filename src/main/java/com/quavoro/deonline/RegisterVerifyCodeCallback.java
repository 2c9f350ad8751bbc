/*
 * Handles the reply to the registration SMS code request through afinal's AjaxCallBack. The reply
 * is parsed with RegisterVerifyCodeResponseType into ResponseEntity<NewsModel>. On success the
 * activity's countdown starts, and a toast reports either outcome. Every path ends the title bar's
 * loading state.
 */
package com.quavoro.deonline;

import com.quavoro.deonline.bean.NewsModel;
import com.quavoro.deonline.bean.ResponseEntity;
import com.quavoro.deonline.utils.GsonUtils;
import com.talriza.kit.utils.ui.AlertHelper;
import com.talriza.kit.utils.util.Out;

import net.tsz.afinal.http.AjaxCallBack;

/**
 * Handles the server's answer to the registration SMS code request.
 */
class RegisterVerifyCodeCallback extends AjaxCallBack<String> {
    final ActivityRegister activity;

    RegisterVerifyCodeCallback(ActivityRegister activityRegister) {
        super();
        activity = activityRegister;
    }

    @Override
    public void onLoading(long count, long current) {
        // Progress is logged as current/count, for example 100/400.
        Out.debug("response", current + "/" + count);
    }

    @Override
    public void onSuccess(String t) {
        Out.debug("response", t);

        // Only isOk is read from the parsed reply.
        ResponseEntity<NewsModel> response = GsonUtils.ConvertResponseEntity(t, new RegisterVerifyCodeResponseType(this));

        // The countdown starts only when isOk is true, so a refused request leaves the code button
        // unchanged.
        if (response.isOk()) {
            activity.startCountDown();

            // Toasts go through the static ActivityRegister.instance, while the countdown uses the
            // held activity.
            AlertHelper.showToast(ActivityRegister.instance, "**验证码已发送**");
        } else {
            AlertHelper.showToast(ActivityRegister.instance, "**获取验证码失败**");
        }
        // Both server answers end the title bar loading state.
        activity.titleBar.finishLoad();
    }


    @Override
    public void onFailure(Throwable t, String strMsg) {
        // A network failure shows no toast and only ends loading.
        super.onFailure(t, strMsg);

        Out.debug("response", strMsg);

        activity.titleBar.finishLoad();
    }
}
