/*
 * Caches the avatar and the name, work-age and type text views of one grid cell, found by id once
 * when UserGridAdapter inflates it; the adapter fills them on each getView through these
 * package-private fields.
 */
package com.quavoro.deonline.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quavoro.deonline.R;
import com.talriza.kit.utils.ui.BaseViewHolder;

public class UserGridViewHolder extends BaseViewHolder {
	final UserGridAdapter owner;

	ImageView headImage;
	TextView nameText;
	TextView workAgeText;
	TextView typeText;

	public UserGridViewHolder(UserGridAdapter owner, View view) {
		super(view);
		this.owner = owner;
		this.headImage = ((ImageView) view.findViewById(R.id.img_head));
		this.nameText = ((TextView) view.findViewById(R.id.tv_name));
		this.workAgeText = ((TextView) view
				.findViewById(R.id.tv_workage));
		this.typeText = ((TextView) view.findViewById(R.id.tv_type));
	}
}
