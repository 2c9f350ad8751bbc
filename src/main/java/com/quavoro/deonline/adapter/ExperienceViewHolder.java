/*
 * Holds the begin, end and content text views of one experience row, found by id once when
 * ExperienceAdapter inflates it; the adapter sets their text through these package-private fields.
 */
package com.quavoro.deonline.adapter;

import android.view.View;
import android.widget.TextView;

import com.quavoro.deonline.R;
import com.talriza.kit.utils.ui.BaseViewHolder;

public class ExperienceViewHolder extends BaseViewHolder {
	final ExperienceAdapter owner;
	TextView beginText;
	TextView endText;
	TextView contentText;

	public ExperienceViewHolder(ExperienceAdapter owner,
			View view) {
		super(view);
		this.owner = owner;
		beginText = (TextView) view.findViewById(R.id.tv_begin);
		endText = (TextView) view.findViewById(R.id.tv_end);
		contentText = (TextView) view.findViewById(R.id.tv_content);
	}

}
