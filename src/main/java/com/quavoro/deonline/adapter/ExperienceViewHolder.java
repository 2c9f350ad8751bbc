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

	/**
	 * Looks up the experience row's children once. The ids must exist in
	 * adapter_expert_experiences, or that field stays null.
	 */
	public ExperienceViewHolder(ExperienceAdapter paramExperienceAdapter,
			View paramView) {
		super(paramView);
		owner = paramExperienceAdapter;
		beginText = (TextView) paramView.findViewById(R.id.tv_begin);
		endText = (TextView) paramView.findViewById(R.id.tv_end);
		contentText = (TextView) paramView.findViewById(R.id.tv_content);
	}

}
