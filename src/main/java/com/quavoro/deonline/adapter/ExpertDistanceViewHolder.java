/*
 * Caches the views of one adapter_expert row for ExpertDistanceAdapter: avatar, name, years of
 * practice, career, auth badge, signature and distance. Each is looked up by id once, when the row
 * is inflated. The adapter writes these package-private fields on every getView, and owner points
 * back to it.
 */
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
	/**
	 * Only the visibility of this TextView marks an authenticated expert.
	 */
	TextView acceptedBadge;
	TextView infoText;
	TextView distanceText;

	public ExpertDistanceViewHolder(ExpertDistanceAdapter owner,
			View view) {
		super(view);
		this.owner = owner;
		photo = (ImageView) view.findViewById(R.id.expert_photo);
		nameText = (TextView) view.findViewById(R.id.expert_name);
		workAgeText = (TextView) view.findViewById(R.id.expert_workage);
		careerText = (TextView) view.findViewById(R.id.expert_career);
		acceptedBadge = (TextView) view
				.findViewById(R.id.expert_is_accept);
		infoText = (TextView) view.findViewById(R.id.tv_info);
		distanceText = (TextView) view
				.findViewById(R.id.tv_distance);
	}

}
