/*
 * Handles the change-password reply. A successful call is parsed as a ResponseEntity of NewsModel,
 * the screen closes when the server reports ok, and any info text is toasted. Success and failure
 * both end the title bar loading state and re-enable finishButton.
 */
package com.quavoro.deonline;

import com.quavoro.deonline.bean.NewsModel;
import com.quavoro.deonline.bean.ResponseEntity;
import com.quavoro.deonline.utils.GsonUtils;
import com.talriza.kit.utils.ui.AlertHelper;
import com.talriza.kit.utils.util.Out;
import com.talriza.kit.utils.util.UrlEncodeUtil;

import net.tsz.afinal.http.AjaxCallBack;

class ChangePassCallback extends AjaxCallBack<String> {

    final ActivityChangePass activity;

    ChangePassCallback(ActivityChangePass activity) {
        this.activity = activity;
    }

    @Override
    public void onLoading(long t, long current) {
        Out.debug("response", current + "/" + t);
    }

    @Override
    public void onSuccess(String t) {
        Out.debug("response", t);

        ChangePassResponseType type = new ChangePassResponseType(
                this);
        // Only the status and info text of the reply are used; its data object is not read.
        ResponseEntity<NewsModel> response = GsonUtils
                .ConvertResponseEntity(t, type);
        if (response.isOk()) {

            ActivityChangePass.instance.finish();

        }

        String info = response.getInfo();
        if (UrlEncodeUtil.isNotEmpty(info)) {
            AlertHelper.showToast(ActivityChangePass.instance, info);
        }

        // Runs for ok and not-ok replies alike, so after a rejected change the button is enabled
        // again for another try.
        this.activity.titleBar.finishLoad();
        this.activity.finishButton.setEnabled(true);
    }

    @Override
    public void onFailure(Throwable t, String strMsg) {
        super.onFailure(t, strMsg);

        Out.debug("response", strMsg);

        // A transport failure also re-enables the button and stops the loading state, but shows no
        // toast.
        this.activity.finishButton.setEnabled(true);
        this.activity.titleBar.finishLoad();
    }

}
