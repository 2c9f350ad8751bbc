/*
 * Per-message click handler that ChatAdapter creates with one LeaveMsgModel. On click it wraps the
 * message's image URL in a one-element list and asks the adapter to open its viewer at index 0.
 */
package com.quavoro.deonline.adapter;

import android.view.View;

import com.quavoro.deonline.bean.LeaveMsgModel;

import java.util.ArrayList;

/**
 * Opens the picture of a message received from the other party (left side) in the image viewer.
 */
class FromImageClickListener implements View.OnClickListener {
    final ChatAdapter owner;
    private final LeaveMsgModel message;

    FromImageClickListener(ChatAdapter owner, LeaveMsgModel message) {
        this.owner = owner;
        this.message = message;
    }

    @Override
    public void onClick(View view) {
        // Text-only messages are skipped only when ImgPic is null. An empty value still opens the
        // viewer.
        if (message.getImgPic() != null) {
            ArrayList<String> img = new ArrayList<>();
            img.add(message.getImgPic());
            // Nulls fill the last two arguments, exactly as in SelfImageClickListener.
            owner.openImageViewer(0, img, null, null);
        }
    }
}
