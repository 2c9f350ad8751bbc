/*
 * Keeps the single text view of a filter row, found by id once when FilterAdapter inflates it, so
 * restyling on reuse needs no lookup.
 */
package com.quavoro.deonline.adapter;

import android.view.View;
import android.widget.TextView;

import com.quavoro.deonline.R;
import com.talriza.kit.utils.ui.BaseViewHolder;

public class FilterViewHolder extends BaseViewHolder {
	final FilterAdapter owner;
	TextView dataText;

	public FilterViewHolder(FilterAdapter owner,
			View view) {
		super(view);
		this.owner = owner;
		dataText = (TextView) view.findViewById(R.id.tv_data);
	}

}
