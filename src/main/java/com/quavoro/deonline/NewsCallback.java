/*
 * Handles the news-detail reply on the web view screen, parsed as a ResponseEntity of NewsModel.
 * When the reply is ok, the single news item is stored on the activity and showCollectState is
 * called to show it. Any info text is toasted, and the title bar's loading ends on both success
 * and failure, with the base ResponseCallback handlers also run.
 */
package com.quavoro.deonline;

import com.quavoro.deonline.bean.NewsModel;
import com.quavoro.deonline.bean.ResponseEntity;
import com.quavoro.deonline.callback.ResponseCallback;
import com.quavoro.deonline.utils.GsonUtils;
import com.talriza.kit.utils.ui.AlertHelper;
import com.talriza.kit.utils.util.Out;
import com.talriza.kit.utils.util.UrlEncodeUtil;

class NewsCallback extends ResponseCallback {
    final WebViewActivity activity;

    NewsCallback(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object t) {
        Out.info("response", t.toString());
        NewsResponseType type = new NewsResponseType(this);
        ResponseEntity<NewsModel> entity = GsonUtils.ConvertResponseEntity(
                t.toString(), type);

        if (entity.isOk()) {
            // getData yields one item here, unlike the list replies, which read getDatas.
            activity.news = entity.getData();
            activity.showCollectState();
        }
        String info = entity.getInfo();
        if (UrlEncodeUtil.isNotEmpty(info)) {
            AlertHelper.showToast(WebViewActivity.instance,
                    info);
        }
        activity.titleBar.finishLoad();
        super.onSuccess(t);
    }

    @Override
    public void onFailure(Throwable t, String strMsg) {
        super.onFailure(t, strMsg);
        if (UrlEncodeUtil.isNotEmpty(strMsg)) {
        }
        activity.titleBar.finishLoad();
    }
}
