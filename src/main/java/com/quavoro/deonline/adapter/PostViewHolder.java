/*
 * Caches the avatar, name, date, content and image-container views of one row for QuestionAdapter,
 * looking each up once so the adapter binds through fields.
 */
package com.quavoro.deonline.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quavoro.deonline.R;

public class PostViewHolder extends com.talriza.kit.utils.ui.BaseViewHolder {
    final QuestionAdapter owner;
    ImageView avatarView;
    TextView nameView;
    TextView dateView;
    TextView contentView;
    LinearLayout imageContainer;

    /**
     * findViewById returns null for an id missing from the inflated layout, so the row layout must
     * contain all five ids for the fields to be usable.
     */
    public PostViewHolder(QuestionAdapter owner, View convertView) {
        super(convertView);
        this.owner = owner;
        avatarView = (ImageView) convertView.findViewById(R.id.img_user);
        nameView = (TextView) convertView.findViewById(R.id.tv_name);
        dateView = (TextView) convertView.findViewById(R.id.tv_date);
        contentView = (TextView) convertView.findViewById(R.id.tv_content);
        imageContainer = (LinearLayout) convertView.findViewById(R.id.ll_img);

    }

}
