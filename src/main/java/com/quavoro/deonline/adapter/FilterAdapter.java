/*
 * Renders filter options as adapter_filter rows of one text view each, styling a row as selected
 * when its model's bg value is "ischeck". getView reuses the FilterViewHolder stored as the row
 * tag and sets text, background and colour on every call. The list is shared by reference, so
 * setFilters followed by notifyDataSetChanged refreshes the view.
 */
package com.quavoro.deonline.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.quavoro.deonline.R;
import com.quavoro.deonline.bean.FilterModel;

import java.util.List;

/**
 * 筛选的适配器
 */
public class FilterAdapter extends BaseAdapter {

	private Context context;
	/**
	 * Starts null; getCount reports zero rows until a list is supplied.
	 */
	List<FilterModel> filters = null;

	public FilterAdapter(Context context, List<FilterModel> filters) {
		this.context = context;
		this.filters = filters;
	}

	public void setFilters(List<FilterModel> filters) {
		this.filters = filters;
	}

	@Override
	public int getCount() {
		return filters != null ? filters.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return filters.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		FilterModel filterModel = filters.get(position);
		LayoutInflater inflater = LayoutInflater.from(context);
		View view = convertView;
		FilterViewHolder holder = null;
		if (view == null) {
			view = inflater.inflate(R.layout.adapter_filter, null);
			holder = new FilterViewHolder(this, view);
			view.setTag(holder);
		} else {
			holder = (FilterViewHolder) view.getTag();
		}
		holder.dataText.setText(filterModel.getData());
		// The check matches only the exact string "ischeck", and a null bg would throw here. Both
		// branches set background and text colour, so a recycled row never keeps the other state.
		if(filterModel.getBg().equals("ischeck")){
			holder.dataText.setBackgroundResource(R.drawable.screen_filter_press);
			holder.dataText.setTextColor(Color.parseColor("#ffffff"));
		}else{
			holder.dataText.setBackgroundResource(R.drawable.screen_filter_default);
			holder.dataText.setTextColor(Color.parseColor("#000000"));
		}
		return view;
	}
}
