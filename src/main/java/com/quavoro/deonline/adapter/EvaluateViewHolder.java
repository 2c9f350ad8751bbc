/*
 * Caches the avatar, rating bar and three text views of one comment row, each looked up by id once
 * when EvaluateAdapter inflates the row. The fields are package-private so the adapter writes into
 * them directly, and owner refers back to that adapter.
 */
package com.quavoro.deonline.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.quavoro.deonline.R;
import com.talriza.kit.utils.ui.BaseViewHolder;

public class EvaluateViewHolder extends BaseViewHolder {
	final EvaluateAdapter owner;
	ImageView avatar;
	RatingBar ratingBar;
	TextView nameText;
	TextView contentText;
	TextView timeText;

	public EvaluateViewHolder(EvaluateAdapter owner,
			View view) {
		super(view);
		this.owner = owner;
		avatar = (ImageView) view.findViewById(R.id.img);
		nameText = (TextView) view.findViewById(R.id.tv_name);
		contentText = (TextView) view.findViewById(R.id.tv_content);
		timeText = (TextView) view.findViewById(R.id.tv_time);
		ratingBar = (RatingBar) view.findViewById(R.id.rb_level);
	}

}
