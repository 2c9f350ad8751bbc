/*
 * Links the collect reply to WebViewActivity's collect widgets. The body is parsed with
 * CollectProductType; on success the icon switches to the pressed drawable, collectNum rises by
 * one and the item is marked collected. The activity's collecting flag is expected to be set
 * before the request, and both reply paths clear it.
 */
package com.quavoro.deonline;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import com.quavoro.deonline.bean.ProductModel;
import com.quavoro.deonline.bean.ResponseEntity;
import com.quavoro.deonline.callback.ResponseCallback;
import com.quavoro.deonline.utils.GsonUtils;
import com.talriza.kit.utils.ui.AlertHelper;
import com.talriza.kit.utils.util.Out;
import com.talriza.kit.utils.util.UrlEncodeUtil;

/**
 * Handles the reply to a collect request and updates the screen's collect icon, count and
 * collected flag.
 */
class NewsCollectCallback extends ResponseCallback {
    /**
     * The screen whose collectIcon, collectCount, collectNum, collected and collecting fields this
     * callback writes.
     */
    final WebViewActivity activity;

    NewsCollectCallback(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object t) {
        Out.info("response", t.toString());
        CollectProductType type = new CollectProductType(this);
        ResponseEntity<ProductModel> entity = GsonUtils
                .ConvertResponseEntity(t.toString(), type);

        // Icon, count and flag change only when the reply reports success; a failed reply leaves
        // them as they were.
        if (entity.isOk()) {
            // Resources come from the static WebViewActivity.instance, not the held activity.
            Resources res = WebViewActivity.instance.getResources();
            Drawable collectIcon = res
                    .getDrawable(R.drawable.icon_btn_collect_presses);
            activity.collectIcon.setImageDrawable(collectIcon);
            // The count goes up locally instead of being read from the reply, so a label showing 7
            // then shows 8.
            activity.collectNum++;
            activity.collectCount.setText(activity.collectNum + "");
            activity.collected = true;
        }
        // The server's info text is shown whether or not the request succeeded.
        String info = entity.getInfo();
        if (UrlEncodeUtil.isNotEmpty(info)) {
            AlertHelper.showToast(WebViewActivity.instance,
                    info);
        }
        // Reset on both reply paths, so collecting never stays set after a reply and the title bar
        // stops loading.
        activity.collecting = false;
        activity.titleBar.finishLoad();
        // The base onSuccess runs last, after the widgets and flags are updated.
        super.onSuccess(t);
    }

    @Override
    public void onFailure(Throwable t, String strMsg) {
        // On a network failure the base class runs first, then the message toast. The icon, count
        // and collected flag keep their values.
        super.onFailure(t, strMsg);
        if (UrlEncodeUtil.isNotEmpty(strMsg)) {
            AlertHelper.showToast(WebViewActivity.instance,
                    strMsg);
        }
        activity.collecting = false;
        activity.titleBar.finishLoad();
    }
}
