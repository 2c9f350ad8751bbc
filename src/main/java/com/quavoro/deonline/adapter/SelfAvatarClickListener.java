/*
 * Opens the current user's avatar in ChatAdapter's image viewer. The user is read from
 * MApplication at click time, not bind time, so the latest avatar URL is used.
 */
package com.quavoro.deonline.adapter;

import android.view.View;

import com.quavoro.deonline.base.MApplication;

import java.util.ArrayList;

class SelfAvatarClickListener  implements View.OnClickListener {
    final ChatAdapter owner;

    SelfAvatarClickListener(ChatAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        if (MApplication.getCurrentUser() != null) {
            ArrayList<String> img = new ArrayList<>();
            // The URL is added even when null or empty; only a missing user skips the viewer.
            img.add(MApplication.getCurrentUser().getImgHead());
            owner.openImageViewer(0, img, null, null);
        }
    }
}
