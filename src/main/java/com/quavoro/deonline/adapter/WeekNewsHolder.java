/*
 * Keeps a week row's news container and its three header labels, found once at inflation, so
 * WeekNewsAdapter can clear and refill the container and rewrite the labels on each bind.
 */
package com.quavoro.deonline.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quavoro.deonline.R;
import com.talriza.kit.utils.ui.BaseViewHolder;

public class WeekNewsHolder extends BaseViewHolder {
	final WeekNewsAdapter adapter;
	LinearLayout container;
	TextView date;
	TextView week;
	TextView today;
	public WeekNewsHolder(WeekNewsAdapter adapter, View root) {
		super(root);
		this.adapter = adapter;
		container = (LinearLayout) root.findViewById(R.id.ll_news);
		date = (TextView) root.findViewById(R.id.tv_date);
		week = (TextView) root.findViewById(R.id.tv_week);
		today = (TextView) root.findViewById(R.id.tv_today);
	}

}
