/*
 * Caches the five child views of one adapter_get_evaluate row for CommentAdapter, looking each up
 * once in the constructor so later binds use fields. The owner field ties the holder to its
 * adapter and is not read here.
 */
package com.quavoro.deonline.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.quavoro.deonline.R;

public class CommentViewHolder extends com.talriza.kit.utils.ui.BaseViewHolder {
    final CommentAdapter owner;
    ImageView headImage;
    TextView nameView;
    TextView contentView;
    TextView timeView;
    RatingBar ratingBar;
    public CommentViewHolder(CommentAdapter owner, View convertView) {
        super(convertView);
        this.owner = owner;
        headImage=(ImageView)convertView.findViewById(R.id.img_head);
        nameView=(TextView)convertView.findViewById(R.id.tv_name);
        contentView=(TextView)convertView.findViewById(R.id.tv_content);
        timeView=(TextView)convertView.findViewById(R.id.tv_time);
        // rb_level is the star bar CommentAdapter fills from the score.
        ratingBar=(RatingBar)convertView.findViewById(R.id.rb_level);
    }
}
