/*
 * Looks up the order row's child views once, when the row is first inflated, so
 * MyOrderAdapter.getView can bind them through fields on every reuse without searching the view
 * tree again.
 */
package com.quavoro.deonline.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quavoro.deonline.R;
import com.talriza.kit.utils.ui.BaseViewHolder;

public class MyOrderHolder extends BaseViewHolder {
	final MyOrderAdapter adapter;
	ImageView photo;
	ImageView imageOne;
	ImageView imageTwo;
	ImageView imageThree;
	TextView name;
	TextView date;
	TextView state;
	TextView content;
	public MyOrderHolder(MyOrderAdapter adapter, View root) {
		super(root);
		this.adapter = adapter;
		photo = (ImageView) root.findViewById(R.id.img_photo);
		// The three picture views are made visible here, at creation, and getView never changes
		// their visibility afterwards.
		imageOne = (ImageView) root.findViewById(R.id.img_one);
		imageOne.setVisibility(View.VISIBLE);
		imageTwo = (ImageView) root.findViewById(R.id.img_two);
		imageTwo.setVisibility(View.VISIBLE);
		imageThree = (ImageView) root.findViewById(R.id.img_three);
		imageThree.setVisibility(View.VISIBLE);
		name = (TextView) root.findViewById(R.id.tv_name);
		date = (TextView) root.findViewById(R.id.tv_date);
		state = (TextView) root.findViewById(R.id.tv_state);
		content = (TextView) root.findViewById(R.id.tv_content);
	}

}
