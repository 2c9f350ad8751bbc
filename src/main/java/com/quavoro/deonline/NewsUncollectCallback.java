/*
 * Parses the uncollect reply with UncollectProductType. On success it restores the default
 * uncollected icon, lowers collectNum by one and clears the collected flag. It shares
 * WebViewActivity's collecting flag and title bar with NewsCollectCallback, and both of its reply
 * paths reset them the same way.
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
 * Handles the reply to an uncollect request, the counterpart of NewsCollectCallback, lowering the
 * count instead of raising it.
 */
class NewsUncollectCallback extends ResponseCallback {
    /**
     * The screen whose collect widgets and flags this callback updates; it is the same set of
     * fields NewsCollectCallback writes.
     */
    final WebViewActivity activity;

    NewsUncollectCallback(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object t) {
        Out.info("response", t.toString());
        UncollectProductType type = new UncollectProductType(this);
        ResponseEntity<ProductModel> entity = GsonUtils
                .ConvertResponseEntity(t.toString(), type);

        if (entity.isOk()) {
            // The drawable is looked up through the static WebViewActivity.instance, not the held
            // activity.
            Resources res = WebViewActivity.instance.getResources();
            Drawable uncollectIcon = res
                    .getDrawable(R.drawable.btn_other_nocollect_default);
            activity.collectIcon.setImageDrawable(uncollectIcon);
            // Clamped at zero, so a count that was already 0 goes to -1 and back to 0 instead of
            // showing a negative number.
            activity.collectNum--;
            if (activity.collectNum < 0) {
                activity.collectNum = 0;
            }
            // From 4 the label shows 3; from 0 it stays at 0.
            activity.collectCount.setText(activity.collectNum + "");
            activity.collected = false;
        }

        // The server's info text is shown on both a successful and an unsuccessful reply.
        String info = entity.getInfo();
        if (UrlEncodeUtil.isNotEmpty(info)) {
            AlertHelper.showToast(WebViewActivity.instance,
                    info);
        }
        // Reset on both reply paths, so collecting never stays set after a reply and the title bar
        // stops loading.
        activity.collecting = false;
        activity.titleBar.finishLoad();
        // The base onSuccess runs after the widgets and flags are updated.
        super.onSuccess(t);
    }

    @Override
    public void onFailure(Throwable t, String strMsg) {
        // Base failure handling runs before the toast, in the same order as NewsCollectCallback.
        // The icon, count and flag are untouched.
        super.onFailure(t, strMsg);
        if (UrlEncodeUtil.isNotEmpty(strMsg)) {
            AlertHelper.showToast(WebViewActivity.instance,
                    strMsg);
        }
        activity.collecting = false;
        activity.titleBar.finishLoad();
    }
}
