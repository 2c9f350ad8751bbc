package com.quavoro.deonline.adapter;

import android.view.View;

import com.quavoro.deonline.bean.LeaveMsgModel;

import java.util.ArrayList;

/**
 * 消息的点击事件侦听器
 */
class SelfImageClickListener implements View.OnClickListener {
    private final LeaveMsgModel model;
    final ChatAdapter owner;

    SelfImageClickListener(ChatAdapter paramChatAdapter, LeaveMsgModel paramModel) {
        owner = paramChatAdapter;
        model = paramModel;
    }

    /**
     * Opens the viewer on a one-element list holding this message's image, so position 0 is that
     * image. Messages without an image ignore the click.
     */
    @Override
    public void onClick(View paramView) {
        if (this.model.getImgPic() != null) {
            ArrayList<String> localArrayList = new ArrayList<String>();
            localArrayList.add(this.model.getImgPic());
            this.owner.openImageViewer(0, localArrayList, null, null);
        }

    }
}
