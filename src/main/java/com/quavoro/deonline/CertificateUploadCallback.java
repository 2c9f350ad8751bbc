/*
 * Handles the reply to the certificate upload. A successful call is parsed as a ResponseEntity of
 * UserModel; when the server reports ok, the returned user becomes the current user, the screen
 * closes and imagePath is cleared. Any info text from the server is toasted on ok and not-ok
 * replies alike, and transport failures toast their message.
 */
package com.quavoro.deonline;

import com.quavoro.deonline.base.MApplication;
import com.quavoro.deonline.bean.ResponseEntity;
import com.quavoro.deonline.bean.UserModel;
import com.quavoro.deonline.utils.GsonUtils;
import com.talriza.kit.utils.ui.AlertHelper;
import com.talriza.kit.utils.util.Out;
import com.talriza.kit.utils.util.UrlEncodeUtil;

import net.tsz.afinal.http.AjaxCallBack;

class CertificateUploadCallback extends AjaxCallBack<String> {

    final ActivityBussinessCertificate activity;

    CertificateUploadCallback(ActivityBussinessCertificate activity) {
        this.activity = activity;
    }

    @Override
    public void onLoading(long count, long current) {
        Out.debug("response", current + "/" + count);
    }

    @Override
    public void onSuccess(String t) {
        Out.debug("response", t != null ? t : "null");

        // The type token carries the full generic type ResponseEntity<UserModel>, so Gson can
        // build the nested data object.
        CertificateUserResponseType type = new CertificateUserResponseType(
                this);
        ResponseEntity<UserModel> response = GsonUtils
                .ConvertResponseEntity(t, type);
        if (response.isOk()) {

            MApplication.setCurrentUser(response.getData());
            ActivityBussinessCertificate.instance.finish();
            // imagePath is cleared only on an ok reply; a rejected or failed upload keeps it.
            activity.imagePath = "";
        }

        // This runs on ok and not-ok replies, so the server's reason for a rejection is shown too.
        String info = response.getInfo();
        if (UrlEncodeUtil.isNotEmpty(info)) {
            AlertHelper.showToast(ActivityBussinessCertificate.instance, info);
        }
    }

    @Override
    public void onFailure(Throwable t, String strMsg) {
        super.onFailure(t, strMsg);
        if (UrlEncodeUtil.isNotEmpty(strMsg)) {
            AlertHelper.showToast(ActivityBussinessCertificate.instance, strMsg);
        }
    }

}
