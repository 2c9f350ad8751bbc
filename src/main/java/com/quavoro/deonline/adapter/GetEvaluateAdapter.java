/*
 * Feeds a list view with evaluation rows. Each GetEvaluateModel is bound to an inflated
 * adapter_get_evaluate row, whose child views GetEvaluateViewHolder finds once and keeps in the
 * row's tag. The list given to the constructor is kept by reference, so changes to it appear after
 * notifyDataSetChanged.
 */
package com.quavoro.deonline.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.quavoro.deonline.R;
import com.quavoro.deonline.bean.GetEvaluateModel;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.FinalBitmap;

/**
 * 获取评论信息列表
 * 
 */
public class GetEvaluateAdapter extends BaseAdapter {

	@SuppressWarnings("unused")
	private Context context;
	@SuppressWarnings("unused")
	private List<GetEvaluateModel> models = new ArrayList<GetEvaluateModel>();
	@SuppressWarnings("unused")
	FinalBitmap bitmapCache;

	public GetEvaluateAdapter(Context context,
			List<GetEvaluateModel> models) {
		this.context = context;
		this.models = models;
		bitmapCache = FinalBitmap.create(context);
	}

	@Override
	public int getCount() {
		// A null list reports zero rows, so the list view never calls getView and never reaches
		// models.get.
		return models != null ? models.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return models.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		GetEvaluateModel m = models.get(position);

		LayoutInflater layoutInflater = LayoutInflater.from(context);
		GetEvaluateViewHolder holder = null;
		// Only a new row is inflated, with a null parent; a recycled row skips inflation and takes
		// back the holder stored in its tag.
		if (convertView == null) {
			convertView = layoutInflater.inflate(
					R.layout.adapter_get_evaluate, null);
			holder = new GetEvaluateViewHolder(this, convertView);
			convertView.setTag(holder);
		} else {
			holder = (GetEvaluateViewHolder) convertView.getTag();
		}

		// Every field is rebound on each call, so a recycled row shows none of the previous item's
		// values.
		holder.headImage.setImageResource(m.getImg());
		holder.nameText.setText(m.getName());
		holder.levelBar.setRating(m.getLevel());
		holder.contentText.setText(m.getContent());

		return convertView;
	}

	@Override
	public void notifyDataSetChanged() {
		super.notifyDataSetChanged();
	}

}
