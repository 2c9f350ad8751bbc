/*
 * Per-message click handler that ChatAdapter builds with one LeaveMsgModel. It behaves the same as
 * FromImageClickListener.
 */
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

    SelfImageClickListener(ChatAdapter owner, LeaveMsgModel model) {
        this.owner = owner;
        this.model = model;
    }

    /**
     * Opens the viewer on a one-element list holding this message's image, so position 0 is that
     * image. Messages without an image ignore the click.
     */
    @Override
    public void onClick(View view) {
        if (this.model.getImgPic() != null) {
            ArrayList<String> img = new ArrayList<String>();
            img.add(this.model.getImgPic());
            // Nulls fill the last two arguments. Only a null ImgPic is skipped, so an empty string
            // still opens the viewer.
            this.owner.openImageViewer(0, img, null, null);
        }

    }
}
