/*
 * Shows the other party's avatar full screen: the click wraps the message's avatar URL in a
 * one-item list and calls ChatAdapter.openImageViewer at index 0.
 */
package com.quavoro.deonline.adapter;

import android.view.View;

import com.quavoro.deonline.bean.LeaveMsgModel;

import java.util.ArrayList;

class FromAvatarClickListener implements View.OnClickListener {
	final ChatAdapter owner;
	private final LeaveMsgModel message;

	FromAvatarClickListener(ChatAdapter owner, LeaveMsgModel message) {
		this.owner = owner;
		this.message = message;
	}

	@Override
	public void onClick(View view) {
		// A null URL does nothing, while an empty one still opens the viewer.
		if (message.getFromImgHead() != null) {
			ArrayList<String> img = new ArrayList<>();
			img.add(message.getFromImgHead());
			owner.openImageViewer(0, img, null, null);
		}
	}
}
