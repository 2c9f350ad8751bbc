/*
 * Holds the same seven views of an adapter_expert row as the distance holder, but for
 * ExpertAdapter, which inflates the same layout and fills the views on each getView. Lookups by id
 * happen once per inflated row, and the fields stay package-private so the adapter sets them
 * directly.
 */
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

	public ExpertViewHolder(ExpertAdapter owner,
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
		// ExpertAdapter writes this view and then sets it to GONE.
		distanceText = (TextView) view
				.findViewById(R.id.tv_distance);
	}

}
