/*
 * Feeds a list view with order rows: getCount and getItem read the shared orders list, and getView
 * inflates adapter_my_order for each new row, pairs it with a MyOrderHolder kept in the row's tag,
 * and copies the order at that position into the holder's views. A null list counts as zero rows.
 * getItem and getView index into the list directly, so the list view only asks them for positions
 * below getCount.
 */
package com.quavoro.deonline.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.quavoro.deonline.R;
import com.quavoro.deonline.bean.MyOrderModel;

import java.util.ArrayList;
import java.util.List;

public class MyOrderAdapter extends BaseAdapter {
	private Context context;
	/**
	 * The constructor replaces this default with the caller's list itself rather than a copy, so
	 * changes to that list appear once notifyDataSetChanged runs.
	 */
	private List<MyOrderModel> orders = new ArrayList<MyOrderModel>();

	public MyOrderAdapter(Context context, List<MyOrderModel> orders) {
		this.context = context;
		this.orders = orders;
	}
	@Override
	public int getCount() {
		return orders != null ? orders.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return orders.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final MyOrderModel orderModel = orders.get(position);
		LayoutInflater inflater = LayoutInflater.from(context);
		// Row views and their holder are created here and the holder is stored in the view tag for
		// reuse; a reused row is bound to this position's order too.
		MyOrderHolder holder;
		if(convertView == null){
			convertView = inflater.inflate(R.layout.adapter_my_order, null);
			holder = new MyOrderHolder(this, convertView);
			convertView.setTag(holder);
		}else{
			holder = (MyOrderHolder) convertView.getTag();
		}
		holder.photo.setImageResource(orderModel.getImg_photo());
		holder.name.setText(orderModel.getName());
		holder.date.setText(orderModel.getDate());
		holder.state.setText(orderModel.getState());
		holder.content.setText(orderModel.getContent());
		holder.imageOne.setImageResource(orderModel.getImg_one());
		holder.imageTwo.setImageResource(orderModel.getImg_two());
		holder.imageThree.setImageResource(orderModel.getImg_three());
		return convertView;
	}
	@Override
	public void notifyDataSetChanged() {
		super.notifyDataSetChanged();
	}
	
}
