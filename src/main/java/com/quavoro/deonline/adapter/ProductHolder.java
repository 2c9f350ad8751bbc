/*
 * Holds the product row's views, found once per inflated row, including the ll_product_img
 * LinearLayout that ProductAdapter clears and refills with thumbnail ImageViews on binds that have
 * pictures. The other fields are the avatar, name, date, intro and three counter labels, which
 * getView writes directly.
 */
package com.quavoro.deonline.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quavoro.deonline.R;
import com.talriza.kit.utils.ui.BaseViewHolder;

public class ProductHolder extends BaseViewHolder {
	final ProductAdapter adapter;
	ImageView photo;
	TextView name;
	TextView date;
	TextView content;
	LinearLayout picContainer;
	TextView collectNum;
	TextView evaluateNum;
	TextView dealNum;
	public ProductHolder(ProductAdapter adapter, View root) {
		super(root);
		this.adapter = adapter;
		photo = (ImageView) root.findViewById(R.id.img_photo);
		name = (TextView) root.findViewById(R.id.tv_name);
		date = (TextView) root.findViewById(R.id.tv_date);
		content = (TextView) root.findViewById(R.id.tv_content);
		collectNum = (TextView) root.findViewById(R.id.collect_num);
		evaluateNum = (TextView) root.findViewById(R.id.evaluate_num);
		dealNum = (TextView) root.findViewById(R.id.deal_num);
		picContainer = (LinearLayout) root.findViewById(R.id.ll_product_img);
	}

}
