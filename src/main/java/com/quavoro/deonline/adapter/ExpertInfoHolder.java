package com.quavoro.deonline.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quavoro.deonline.utils.RoundImageView;

/**
 * Field holder for one expert row of ChatAdapter. Every view field starts null; the constructor
 * only records the owning adapter.
 */
class ExpertInfoHolder {
    final ChatAdapter owner;
    LinearLayout infoLayout;
    LinearLayout tagLayout;
    TextView nameText;
    TextView careerText;
    TextView distanceText;
    TextView workAgeText;
    RoundImageView photo;
    ImageView onlineIcon;
    ImageView arrowIcon;
    RoundImageView authBadge;

    ExpertInfoHolder(ChatAdapter paramChatAdapter) {
        owner = paramChatAdapter;
    }
}
