/*
 * Lists experience entries, one adapter_expert_experiences row each, showing a begin date, an end
 * date and a description. getView reuses the ExperienceViewHolder kept as the row's tag and
 * replaces empty values with "". It formats both dates through MyTimeUtils.getChineseDate before
 * setting the text. The caller's list is held by reference, so setExperiences must be followed by
 * notifyDataSetChanged.
 */
package com.quavoro.deonline.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.quavoro.deonline.R;
import com.quavoro.deonline.bean.UserExperienceModel;
import com.quavoro.deonline.utils.MyTimeUtils;
import com.talriza.kit.utils.util.UrlEncodeUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 查看所有从医经历的适配器
 */
public class ExperienceAdapter extends BaseAdapter {

	private Context context;
	private List<UserExperienceModel> experiences = new ArrayList<UserExperienceModel>();

	public ExperienceAdapter(Context context, List<UserExperienceModel> experiences) {
		this.context = context;
		this.experiences = experiences;
	}

	/**
	 * Only swaps the reference; a null list makes getCount return zero.
	 */
	public void setExperiences(List<UserExperienceModel> experiences) {
		this.experiences = experiences;
	}

	@Override
	public int getCount() {
		return experiences != null ? experiences.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return experiences.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Every row reports id 0.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		UserExperienceModel experience = experiences.get(position);
		LayoutInflater inflater = LayoutInflater.from(context);
		View view = convertView;
		ExperienceViewHolder holder = null;
		// With no recycled view, a new row is inflated and its holder stored as the tag, so later
		// calls fetch it instead of searching the view tree again.
		if (view == null) {
			view = inflater.inflate(R.layout.adapter_expert_experiences, null);
			holder = new ExperienceViewHolder(this, view);
			view.setTag(holder);
		} else {
			holder = (ExperienceViewHolder) view.getTag();
		}

		String begin = experience.getBeginTime();
		String end = experience.getEndTime();
		String content = experience.getMtContent();

		// Nulls become empty strings, so getChineseDate never receives null. The content is shown as
		// given.
		if (UrlEncodeUtil.isEmpty(begin)) {
			begin = "";
		}
		if (UrlEncodeUtil.isEmpty(end)) {
			end = "";
		}
		if (UrlEncodeUtil.isEmpty(content)) {
			content = "";
		}
		// All three views are set on every call, so a recycled row shows none of the previous
		// entry's text.
		holder.beginText.setText(MyTimeUtils.getChineseDate(begin));
		holder.endText.setText(MyTimeUtils.getChineseDate(end));
		holder.contentText.setText(content);

		return view;
	}

	@Override
	public void notifyDataSetChanged() {
		super.notifyDataSetChanged();
	}

}
