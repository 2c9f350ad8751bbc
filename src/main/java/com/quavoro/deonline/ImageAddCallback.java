/*
 * Callback for the image-add request on the publish details screen. Progress is only logged, and
 * either outcome stops the title bar's loading indicator, with a long toast on failure.
 */
package com.quavoro.deonline;

import android.widget.Toast;

import com.talriza.kit.utils.util.Out;

import net.tsz.afinal.http.AjaxCallBack;

class ImageAddCallback extends AjaxCallBack<String> {
    final ActivityPublishProDetails activity;

    ImageAddCallback(ActivityPublishProDetails activityPublishProDetails) {
        super();
        activity = activityPublishProDetails;
    }

    @Override
    public void onLoading(long count, long current) {
        Out.debug("onLoading", current + "/" + count);
    }

    @Override
    public void onSuccess(String t) {
        activity.titleBar.finishLoad();
    }

    @Override
    public void onFailure(Throwable t, String strMsg) {
        activity.titleBar.finishLoad();
        // The static ActivityPublishProDetails.instance is the toast context, so it must be set
        // while the request runs.
        Toast.makeText(ActivityPublishProDetails.instance, "图片添加失败", Toast.LENGTH_LONG)
                .show();
    }
}
