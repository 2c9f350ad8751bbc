/*
 * Holds the four child views of one evaluation row, found by id once when the row is inflated, so
 * GetEvaluateAdapter.getView can rebind a recycled row without looking them up again.
 */
package com.quavoro.deonline.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.quavoro.deonline.R;
import com.talriza.kit.utils.ui.BaseViewHolder;

/**
 * 获取评论信息列表
 * 
 */
public class GetEvaluateViewHolder extends BaseViewHolder {

	@SuppressWarnings("unused")
	final GetEvaluateAdapter adapter;
	ImageView headImage;
	TextView nameText;
	RatingBar levelBar;
	TextView contentText;

	public GetEvaluateViewHolder(GetEvaluateAdapter adapter, View view) {
		super(view);
		this.adapter = adapter;
		headImage = (ImageView) view.findViewById(R.id.img_head);
		nameText = (TextView) view.findViewById(R.id.tv_name);
		levelBar = (RatingBar) view.findViewById(R.id.rb_level);
		contentText = (TextView) view.findViewById(R.id.tv_content);
	}

}
