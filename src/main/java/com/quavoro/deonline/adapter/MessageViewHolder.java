/*
 * Caches the five child views of one message row (icon, name, date, content and unread dot), found
 * by id once at inflation, so MessageAdapter can rebind recycled rows directly.
 */
package com.quavoro.deonline.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quavoro.deonline.R;
import com.talriza.kit.utils.ui.BaseViewHolder;

/**
 * 消息列表
 * 
 */
public class MessageViewHolder extends BaseViewHolder {

	@SuppressWarnings("unused")
	final MessageAdapter adapter;
	ImageView photoImage;
	TextView nameText;
	TextView dateText;
	TextView contentText;
	TextView dotText;

	public MessageViewHolder(MessageAdapter adapter, View view) {
		super(view);
		this.adapter = adapter;
		photoImage = (ImageView) view.findViewById(R.id.img_photo);
		nameText = (TextView) view.findViewById(R.id.tv_name);
		dateText = (TextView) view.findViewById(R.id.tv_date);
		contentText = (TextView) view.findViewById(R.id.tv_content);
		dotText = (TextView) view.findViewById(R.id.tv_dot);
	}

}
