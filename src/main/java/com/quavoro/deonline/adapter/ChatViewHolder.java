/*
 * Groups a chat row's views into two mirrored sets, left and right. Each set has a layout, text,
 * time, round avatar and image, so ChatAdapter can reach them through one object.
 */
package com.quavoro.deonline.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quavoro.deonline.utils.RoundImageView;

/**
 * Field holder for one message row of ChatAdapter. Every view field starts null; the constructor
 * only records the owning adapter.
 */
class ChatViewHolder {
    final ChatAdapter owner;
    LinearLayout leftLayout;
    LinearLayout rightLayout;
    TextView leftText;
    TextView leftTime;
    TextView rightTime;
    TextView rightText;
    RoundImageView leftAvatar;
    ImageView leftImage;
    ImageView rightImage;
    RoundImageView rightAvatar;

    ChatViewHolder(ChatAdapter owner) {
        this.owner = owner;
    }
}
