package com.quavoro.deonline;

import com.quavoro.deonline.base.MApplication;
import com.quavoro.deonline.bean.ResponseEntity;
import com.quavoro.deonline.bean.UserModel;
import com.quavoro.deonline.utils.GsonUtils;
import com.talriza.kit.utils.util.Out;

import net.tsz.afinal.http.AjaxCallBack;

/**
 * Login on the splash screen. It stores user, account, password and token in MApplication only
 * when isOk is true.
 */
class LoginCallback extends AjaxCallBack<String> {
    final ActivitySplash activity;

    LoginCallback(ActivitySplash activitySplash) {
        super();
        activity = activitySplash;
    }

    @Override
    public void onLoading(long count, long current) {
        Out.debug("response", current + "/" + count);
    }

    @Override
    public void onSuccess(String t) {
        Out.debug("启动response", t);

        ResponseEntity<UserModel> response = GsonUtils.ConvertResponseEntity(t, new LoginResponseType(this));

        if (response.isOk()) {
            // getData must not be null on success, because getToken is read from it below.
            UserModel userinfo = response.getData();
            MApplication.setUserModel(userinfo);
            MApplication.setAccount(activity.loginName);
            MApplication.setPassword(activity.password);

            MApplication.setToken(userinfo.getToken());
        }
    }


    /**
     * Failures are dropped and nothing is stored.
     */
    @Override
    public void onFailure(Throwable t, String strMsg) {
    }
}
