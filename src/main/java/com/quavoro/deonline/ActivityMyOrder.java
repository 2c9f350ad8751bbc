/*
 * Shows an order list screen whose rows come from two fixed sample orders built in code rather
 * than from a request. onCreate sets up the title bar, fills the orders list through initOrders
 * and only then binds the list to MyOrderAdapter.
 */
package com.quavoro.deonline;

import android.os.Bundle;
import android.widget.ListView;

import com.quavoro.deonline.adapter.MyOrderAdapter;
import com.quavoro.deonline.base.BaseActivity;
import com.quavoro.deonline.bean.MyOrderModel;
import com.quavoro.deonline.ui.TitleBar;

import java.util.ArrayList;
import java.util.List;

public class ActivityMyOrder extends BaseActivity {

	// 缓存界面实例
	static ActivityMyOrder instance; // 缓存实例

	MyOrderAdapter orderAdapter;
	ListView listView = null;
	TitleBar titleBar;
	List<MyOrderModel> orders = new ArrayList<MyOrderModel>();

	/**
	 * 填充演示用的订单数据
	 */
	private void initOrders() {
		
		// Both models use the same drawable for every image slot and carry identical text, so the
		// list shows two matching rows.
		MyOrderModel model = new MyOrderModel();
		model.setImg_photo(R.drawable.content_btn_dog);
		model.setImg_one(R.drawable.content_btn_dog);
		model.setImg_two(R.drawable.content_btn_dog);
		model.setImg_three(R.drawable.content_btn_dog);
		model.setName("我叫订单");
		model.setDate("2012-03-23");
		model.setState("已完成");
		model.setContent("订单啦啦订单啦啦啦订单啦啦订单啦啦啦订单啦啦订单啦啦啦订单啦啦订单啦啦啦订单啦啦订单啦啦啦");
		orders.add(model);
		MyOrderModel secondModel = new MyOrderModel();
		secondModel.setImg_photo(R.drawable.content_btn_dog);
		secondModel.setImg_one(R.drawable.content_btn_dog);
		secondModel.setImg_two(R.drawable.content_btn_dog);
		secondModel.setImg_three(R.drawable.content_btn_dog);
		secondModel.setName("我叫订单");
		secondModel.setDate("2012-03-23");
		secondModel.setState("已完成");
		secondModel.setContent("订单啦啦订单啦啦啦订单啦啦订单啦啦啦订单啦啦订单啦啦啦订单啦啦订单啦啦啦订单啦啦订单啦啦啦");
		orders.add(secondModel);
		
		
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_order);
		listView = (ListView) findViewById(R.id.list);

		instance = this;

		titleBar = new TitleBar(this);
		titleBar.setTitle("我的订单");
		titleBar.hideRight();
		titleBar.setLeftIcon(R.drawable.btn_bg_back);

		titleBar.setLeftListener(new MyOrderCloseListener(this));

		// Must run before the adapter is built, because the adapter is constructed with the orders
		// list as its data.
		initOrders();

		orderAdapter = new MyOrderAdapter(this, orders);
		listView.setAdapter(orderAdapter);

	}

}
