/*
 * Resolves the pet row's picture, text fields and health bar once at inflation, so PetAdapter's
 * getView can write the name, age range, count and health straight into fields each time the row
 * is bound.
 */
package com.quavoro.deonline.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.quavoro.deonline.R;
import com.talriza.kit.utils.ui.BaseViewHolder;

public class PetHolder extends BaseViewHolder {
	final PetAdapter adapter;
	ImageView image;
	TextView name;
	TextView minAge;
	TextView maxAge;
	TextView num;
	TextView health;
	/**
	 * Its progress is set from the same health value shown in the health text.
	 */
	ProgressBar healthBar;
	public PetHolder(PetAdapter adapter, View root) {
		super(root);
		this.adapter = adapter;
		image = (ImageView) root.findViewById(R.id.img_pet);
		name = (TextView) root.findViewById(R.id.tv_name);
		minAge = (TextView) root.findViewById(R.id.tv_min_age);
		maxAge = (TextView) root.findViewById(R.id.tv_max_age);
		num = (TextView) root.findViewById(R.id.tv_num);
		health = (TextView) root.findViewById(R.id.tv_health);
		healthBar = (ProgressBar) root.findViewById(R.id.pb_health);
	}

}
