/*
 * Handles the reply listing messages for the ask-expert screen, parsed as a ResponseEntity of
 * LeaveMsgModel. On an ok reply, the info field becomes the expert name in the title bar, the
 * activity's message list is refilled, and the adapter is redrawn. The base ResponseCallback's
 * onSuccess and onFailure run after this handling.
 */
package com.quavoro.deonline;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import com.quavoro.deonline.bean.LeaveMsgModel;
import com.quavoro.deonline.bean.ResponseEntity;
import com.quavoro.deonline.callback.ResponseCallback;
import com.quavoro.deonline.utils.GsonUtils;
import com.quavoro.deonline.utils.LogUtil;
import com.talriza.kit.utils.util.Out;

import java.util.List;

class LeaveMsgCallback extends ResponseCallback {
    final ActivityAskExpert activity;

    LeaveMsgCallback(ActivityAskExpert activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object t) {
        Out.info("response", t.toString());
        LeaveMsgResponseType type = new LeaveMsgResponseType(this);
        ResponseEntity<LeaveMsgModel> entity = GsonUtils
                .ConvertResponseEntity(t.toString(), type);

        if (entity.isOk()) {
            List<LeaveMsgModel> leaveList = entity
                    .getDatas();
            // In this reply, info carries the expert's name rather than a notice, so it goes to
            // the title and is not toasted.
            activity.expertName = entity.getInfo();
            activity.titleBar.setTitle(activity.expertName);

            // The list is cleared before the copy, so it ends up holding only the received
            // messages. An empty data list leaves it empty.
            activity.leaveMsgs.clear();
            // getDatas must not return null on an ok reply, since size is called on it directly.
            int count = leaveList.size();
            for (int i = 0; i < count; i++)
                activity.leaveMsgs.add(leaveList.get(i));

            activity.adapter.setMessages(activity.leaveMsgs);
            activity.adapter.notifyDataSetChanged();
            activity.listView.setSelection(activity.listView
                    .getBottom());

            if (activity.adapter == null) {
                // 隐藏输入键盘
                InputMethodManager manager = (InputMethodManager) activity
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                manager.hideSoftInputFromWindow(activity.inputEdit
                        .getWindowToken(), 0);
            }
        }
        super.onSuccess(t);
    }

    @Override
    public void onFailure(Throwable t, String strMsg) {
        LogUtil.d("=========获取我的留言列表失败=========", "---");
        super.onFailure(t, strMsg);
    }
}
