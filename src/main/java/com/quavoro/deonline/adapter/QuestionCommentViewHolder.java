/*
 * Caches the avatar, name, content, time and rating-bar views of one adapter_get_evaluate row for
 * QuestionCommentAdapter. The rating bar is looked up only so the adapter can hide it.
 */
package com.quavoro.deonline.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.quavoro.deonline.R;

public class QuestionCommentViewHolder extends com.talriza.kit.utils.ui.BaseViewHolder {
    final QuestionCommentAdapter owner;
    ImageView headImage;
    TextView nameView;
    TextView contentView;
    TextView timeView;
    RatingBar ratingBar;
    public QuestionCommentViewHolder(QuestionCommentAdapter owner, View convertView) {
        super(convertView);
        this.owner = owner;
        headImage=(ImageView)convertView.findViewById(R.id.img_head);
        nameView=(TextView)convertView.findViewById(R.id.tv_name);
        contentView=(TextView)convertView.findViewById(R.id.tv_content);
        timeView=(TextView)convertView.findViewById(R.id.tv_time);
        ratingBar=(RatingBar)convertView.findViewById(R.id.rb_level);
    }
}
