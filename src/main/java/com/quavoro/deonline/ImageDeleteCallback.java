/*
 * Callback for deleting one picture on the publish details screen. On success the entry at
 * pendingIndex is dropped from picPaths and the pictures are redrawn. Either outcome sets
 * deleteAllowed and stops the title bar's loading indicator.
 */
package com.quavoro.deonline;

import android.widget.Toast;

import com.talriza.kit.utils.util.Out;

import net.tsz.afinal.http.AjaxCallBack;

class ImageDeleteCallback extends AjaxCallBack<String> {
    final ActivityPublishProDetails activity;

    ImageDeleteCallback(ActivityPublishProDetails activityPublishProDetails) {
        super();
        activity = activityPublishProDetails;
    }

    @Override
    public void onLoading(long count, long current) {
        Out.debug("onLoading", current + "/" + count);
    }

    @Override
    public void onSuccess(String t) {
        // pendingIndex must still name the picture sent for deletion when this reply arrives.
        activity.picPaths.remove(activity.pendingIndex);
        activity.refreshPics(activity.picPaths);
        activity.deleteAllowed = true;
        activity.titleBar.finishLoad();
    }

    @Override
    public void onFailure(Throwable t, String strMsg) {
        // deleteAllowed ends false after a failure and true after a success.
        activity.deleteAllowed = false;
        activity.titleBar.finishLoad();
        Toast.makeText(ActivityPublishProDetails.instance, "图片删除失败", Toast.LENGTH_LONG)
                .show();
    }
}
