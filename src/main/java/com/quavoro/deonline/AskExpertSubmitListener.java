/*
 * Builds a message from the current user to activity.toUserId, shows it in the message list, and
 * only then hands it to the activity's sendMessage.
 */
package com.quavoro.deonline;

import android.content.DialogInterface;

import com.quavoro.deonline.base.MApplication;
import com.quavoro.deonline.bean.LeaveMsgModel;
import com.quavoro.deonline.utils.LogUtil;
import com.talriza.kit.utils.util.UrlEncodeUtil;

/**
 * Dialog confirm handler that posts an image message to the expert. Nothing happens when path
 * is empty.
 */
class AskExpertSubmitListener implements DialogInterface.OnClickListener {

    final ActivityAskExpert activity;

    AskExpertSubmitListener(ActivityAskExpert activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

        LogUtil.d("9999", activity.path);
        if (!UrlEncodeUtil.isEmpty(activity.path)) {
            // The message gets sender, receiver, creator and a creation time in epoch milliseconds
            // as a string; path is only checked here and is not set on the message.
            LeaveMsgModel message = new LeaveMsgModel();
            message.setFromUserId(MApplication.getCurrentUser().getId());
            message.setToUserId(activity.toUserId);
            message.setCreateMan(MApplication.getCurrentUser().getId());
            message.setCreateTime(System.currentTimeMillis() + "");
            // Adding to leaveMsgs and notifying the adapter before sendMessage is called puts the
            // message in the list before the send starts.
            activity.leaveMsgs.add(message);
            activity.adapter.notifyDataSetChanged();

            activity.sendMessage(message);
        }
    }

}
