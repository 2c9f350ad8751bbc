package com.quavoro.deonline.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quavoro.deonline.R;
import com.talriza.kit.utils.ui.BaseViewHolder;

public class ExpertDistanceViewHolder extends BaseViewHolder {
	final ExpertDistanceAdapter owner;
	ImageView photo;
	TextView nameText;
	TextView workAgeText;
	TextView careerText;
	TextView acceptedBadge;
	TextView infoText;
	TextView distanceText;

	public ExpertDistanceViewHolder(ExpertDistanceAdapter paramExpertDistanceAdapter,
			View paramView) {
		// Uses the same ids as ExpertViewHolder because both adapters inflate adapter_expert. Any
		// id missing from that layout leaves its field null, and binding then fails.
		super(paramView);
		owner = paramExpertDistanceAdapter;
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
