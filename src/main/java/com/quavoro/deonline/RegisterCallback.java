/*
 * Callback for the registration request. The reply is parsed into a ResponseEntity and the screen
 * closes when the server reports success. Any info message is toasted, and both outcomes re-enable
 * the finish button and stop the title bar's loading indicator.
 */
package com.quavoro.deonline;

import com.quavoro.deonline.bean.NewsModel;
import com.quavoro.deonline.bean.ResponseEntity;
import com.quavoro.deonline.utils.GsonUtils;
import com.talriza.kit.utils.ui.AlertHelper;
import com.talriza.kit.utils.util.Out;
import com.talriza.kit.utils.util.UrlEncodeUtil;

import net.tsz.afinal.http.AjaxCallBack;

class RegisterCallback extends AjaxCallBack<String> {
    final ActivityRegister activity;

    RegisterCallback(ActivityRegister activityRegister) {
        super();
        activity = activityRegister;
    }

    @Override
    public void onLoading(long count, long current) {
        Out.debug("response", current + "/" + count);
    }

    @Override
    public void onSuccess(String t) {
        Out.debug("response", t);

        // RegisterResponseType supplies the generic type Gson needs to build
        // ResponseEntity<NewsModel>.
        ResponseEntity<NewsModel> response = GsonUtils.ConvertResponseEntity(t, new RegisterResponseType(this));

        if (response.isOk()) {
            ActivityRegister.instance.finish();
        }
        String info = response.getInfo();
        // The info toast also shows after a successful finish, using the static instance as
        // context.
        if (UrlEncodeUtil.isNotEmpty(info))
            AlertHelper.showToast(ActivityRegister.instance, info);
        // The button is re-enabled on both paths, so another attempt is possible after a rejected
        // registration.
        activity.btnFinish.setEnabled(true);
        activity.titleBar.finishLoad();
    }


    @Override
    public void onFailure(Throwable t, String strMsg) {
        super.onFailure(t, strMsg);

        Out.debug("response", strMsg);
        activity.btnFinish.setEnabled(true);
        activity.titleBar.finishLoad();
    }
}
