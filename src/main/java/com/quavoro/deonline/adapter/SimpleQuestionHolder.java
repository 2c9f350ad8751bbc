/*
 * Looks up the avatar image and the name, date and content texts of a question row once, when
 * SimpleQuestionAdapter inflates it, and keeps them for later binds of that row.
 */
package com.quavoro.deonline.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quavoro.deonline.R;
import com.talriza.kit.utils.ui.BaseViewHolder;

public class SimpleQuestionHolder extends BaseViewHolder {
	final SimpleQuestionAdapter adapter;
	ImageView userImage;
	TextView name;
	TextView date;
	TextView content;
	public SimpleQuestionHolder(SimpleQuestionAdapter adapter, View root) {
		super(root);
		this.adapter = adapter;
		userImage = (ImageView) root.findViewById(R.id.img_user);
		name = (TextView) root.findViewById(R.id.tv_name);
		date = (TextView) root.findViewById(R.id.tv_date);
		content = (TextView) root.findViewById(R.id.tv_content);
	}

}
