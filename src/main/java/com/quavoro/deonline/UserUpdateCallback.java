/*
 * Callback for the profile update request. On an ok reply, the returned UserModel replaces both
 * the application's current user and the screen's model, and the screen is redrawn from it. On
 * failure the message is logged and toasted.
 */
package com.quavoro.deonline;

import com.quavoro.deonline.base.MApplication;
import com.quavoro.deonline.bean.ResponseEntity;
import com.quavoro.deonline.bean.UserModel;
import com.quavoro.deonline.utils.GsonUtils;
import com.talriza.kit.utils.ui.AlertHelper;
import com.talriza.kit.utils.util.Out;

import net.tsz.afinal.http.AjaxCallBack;

class UserUpdateCallback extends AjaxCallBack<String> {
    final ActivityUserData activity;

    UserUpdateCallback(ActivityUserData activityUserData) {
        super();
        activity = activityUserData;
    }

    @Override
    public void onLoading(long count, long current) {
        Out.debug("response", current + "/" + count);
    }

    @Override
    public void onSuccess(String t) {
        Out.debug("response", t);

        ResponseEntity<UserModel> response = GsonUtils.ConvertResponseEntity(t, new UserUpdateResponseType(this));

        // A reply that is not ok changes nothing and shows no message.
        if (response.isOk()) {
            UserModel um = response.getData();
            //更新UserModel
            MApplication.setCurrentUser(um);

            // Updating the activity's copy as well lets refreshUserInfo show the same user the
            // application now holds.
            activity.userModel = um;

            activity.refreshUserInfo();

        }
    }


    @Override
    public void onFailure(Throwable t, String strMsg) {
        super.onFailure(t, strMsg);

        Out.debug("response", strMsg);

        // The static ActivityUserData.instance is the toast context, so it must be set when a
        // failure arrives.
        AlertHelper.showToast(ActivityUserData.instance, strMsg);
    }
}
