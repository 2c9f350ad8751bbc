/*
 * Handles the reply for the question list on the answer screen. The text is parsed into a
 * ResponseEntity of QuestionModel, and when it is ok the activity's page count and question list
 * are set and the adapter is redrawn. Any info text is toasted, and the title bar's loading ends
 * on both success and failure.
 */
package com.quavoro.deonline;

import com.quavoro.deonline.bean.QuestionModel;
import com.quavoro.deonline.bean.ResponseEntity;
import com.quavoro.deonline.utils.GsonUtils;
import com.talriza.kit.utils.ui.AlertHelper;
import com.talriza.kit.utils.util.Out;
import com.talriza.kit.utils.util.UrlEncodeUtil;

import net.tsz.afinal.http.AjaxCallBack;

import java.util.List;

class AnswerListCallback extends AjaxCallBack<String> {
    final ActivityAnswer activity;

    AnswerListCallback(ActivityAnswer activity) {
        this.activity = activity;
    }

    @Override
    public void onLoading(long count, long current) {
        Out.debug("response", current + "/" + count);
    }

    @Override
    public void onSuccess(String t) {
        Out.debug("response", t);
        QuestionResponseType type = new QuestionResponseType(this);
        ResponseEntity<QuestionModel> entity = GsonUtils
                .ConvertResponseEntity(t, type);
        if (entity.isOk()) {
            List<QuestionModel> questions = entity
                    .getDatas();
            activity.totalPages = entity.getPagecount();
            // With loadingMore set, the new page goes to mergeQuestions. Otherwise the received
            // list becomes the whole list, so a first load or refresh drops earlier pages.
            if (activity.loadingMore) {
                activity.mergeQuestions(questions);
            } else {
                activity.questions = questions;
            }
            activity.adapter.setQuestions(activity.questions);
            activity.adapter.notifyDataSetChanged();
        }
        // Info is read even when isOk is false, so error text sent by the server still reaches the
        // user.
        String info = entity.getInfo();
        if (UrlEncodeUtil.isNotEmpty(info)) {
            AlertHelper.showToast(ActivityAnswer.instance,
                    info);
        }
        activity.titleBar.finishLoad();
    }

    @Override
    public void onFailure(Throwable t, String strMsg) {
        super.onFailure(t, strMsg);
        Out.debug("response", strMsg);
        activity.titleBar.finishLoad();
    }
}
