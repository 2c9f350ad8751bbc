/*
 * Handles the reply to posting a comment. It parses the reply as a ResponseEntity of
 * QuestionModel, closes the comment screen when the server reports ok, toasts any info text and
 * stops the title bar loading state. Failures toast their message and stop the loading state too.
 */
package com.quavoro.deonline;

import com.quavoro.deonline.bean.QuestionModel;
import com.quavoro.deonline.bean.ResponseEntity;
import com.quavoro.deonline.callback.ResponseCallback;
import com.quavoro.deonline.utils.GsonUtils;
import com.talriza.kit.utils.ui.AlertHelper;
import com.talriza.kit.utils.util.Out;
import com.talriza.kit.utils.util.UrlEncodeUtil;

class CommentCallback extends ResponseCallback {

    final ActivityComment activity;

    CommentCallback(ActivityComment activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object t) {
        Out.info("response", t.toString());

        CommentResponseType type = new CommentResponseType(
                this);
        // The raw result is turned into JSON text with toString, so t must not be null here.
        ResponseEntity<QuestionModel> response = GsonUtils
                .ConvertResponseEntity(t.toString(), type);
        if (response.isOk()) {
            ActivityComment.instance.finish();
        }

        String info = response.getInfo();
        if (UrlEncodeUtil.isNotEmpty(info)) {
            AlertHelper.showToast(ActivityComment.instance, info);
        }
        // The loading state ends for ok and not-ok replies alike.
        this.activity.titleBar.finishLoad();

        // The superclass handler runs last, after the screen has reacted to the reply.
        super.onSuccess(t);
    }

    @Override
    public void onFailure(Throwable t, String strMsg) {
        super.onFailure(t, strMsg);
        if (UrlEncodeUtil.isNotEmpty(strMsg)) {
            AlertHelper.showToast(ActivityComment.instance, strMsg);
        }
        this.activity.titleBar.finishLoad();
    }

}
