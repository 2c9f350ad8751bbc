package com.quavoro.deonline.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quavoro.deonline.R;
import com.talriza.kit.utils.ui.BaseViewHolder;

public class ExpertViewHolder extends BaseViewHolder {
	final ExpertAdapter owner;
	ImageView photo;
	TextView nameText;
	TextView workAgeText;
	TextView careerText;
	TextView acceptedBadge;
	TextView infoText;
	TextView distanceText;

	/**
	 * Finds each child once, so recycled rows skip findViewById. Any id missing from the inflated
	 * layout leaves that field null and fails when the adapter binds it.
	 */
	public ExpertViewHolder(ExpertAdapter paramExpertAdapter,
			View paramView) {
		super(paramView);
		owner = paramExpertAdapter;
		photo = (ImageView) paramView.findViewById(R.id.expert_photo);
		nameText = (TextView) paramView.findViewById(R.id.expert_name);
		workAgeText = (TextView) paramView.findViewById(R.id.expert_workage);
		careerText = (TextView) paramView.findViewById(R.id.expert_career);
		acceptedBadge = (TextView) paramView
				.findViewById(R.id.expert_is_accept);
		infoText = (TextView) paramView.findViewById(R.id.tv_info);
		distanceText = (TextView) paramView
				.findViewById(R.id.tv_distance);
	}

}
