/*
 * Lists the products of the expert whose id arrives as the "expertId" extra, in a pull-to-refresh
 * list. loadPage posts the page number and user id through HttpUtil, and ProductListCallback
 * receives the reply. Pulling down calls reload and pulling up calls loadNextPage; each also posts
 * a task to run 2000 ms later. onLoadComplete stops both list indicators, and tapping a row opens
 * ActivityProduct with that product's id.
 */
package com.quavoro.deonline;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.TextView;

import com.quavoro.deonline.adapter.ProductListAdapter;
import com.quavoro.deonline.base.BaseActivity;
import com.quavoro.deonline.bean.ProductModel;
import com.quavoro.deonline.ui.TitleBar;
import com.quavoro.deonline.utils.HttpUtil;
import com.quavoro.quavoro.pulltorefresh.OnLoadListener;
import com.quavoro.quavoro.pulltorefresh.PullToRefreshSwipeMenuListView;
import com.quavoro.quavoro.pulltorefresh.RefreshTimeUtil;
import com.talriza.kit.utils.ui.AlertHelper;
import com.talriza.kit.utils.util.UrlEncodeUtil;

import net.tsz.afinal.http.AjaxParams;

import java.util.ArrayList;
import java.util.List;

public class ActivityExpertProduct extends BaseActivity implements
		OnItemClickListener, OnLoadListener {

	/**
	 * Paging state shared by loadPage, reload and loadNextPage; both counters start at 1.
	 */
	int currentPage = 1;
	int totalPages = 1;
	boolean loadingMore = false;
	List<ProductModel> products = new ArrayList<ProductModel>();
	boolean hasMore = true;
	private String expertId = null;
	TextView pointView = null;
	PullToRefreshSwipeMenuListView listView = null;
	ProductListAdapter adapter;
	float dp;
	int itemWidth;
	TitleBar titleBar;
	static ActivityExpertProduct instance;
	private Handler handler;

	private void loadPage(int page) {
		AjaxParams params = new AjaxParams();
		params.put("page", page + "");
		params.put("userId", expertId);

		HttpUtil.getInstance().getRespon(
				"http://www.backend.example/Service/Product/GetProductListByUserId",
				params,
				new ProductListCallback(this));
	}

	/**
	 * Merges a fetched batch into products, comparing ids as strings so null ids compare as
	 * "null". A matching old entry is removed and the new one is appended at the end. For example,
	 * [A,B] merged with [B,C]: B matches at index 1, is removed and re-added, giving [A,B]; C has
	 * no match and is appended, giving [A,B,C]. A null or empty batch shows a toast and adds
	 * nothing.
	 */
	void mergeProducts(List<ProductModel> newProducts) {

		int oldSize = 0, newSize = 0;
		if (products != null) {
			oldSize = products.size();
		}
		if (newProducts != null && newProducts.size() > 0) {
			newSize = newProducts.size();
		} else {
			AlertHelper.showToast(instance, "没有更多数据");
		}
		boolean notContains;
		for (int i = 0; i < newSize; i++) {
			ProductModel newProduct = newProducts.get(i);
			notContains = true;
			for (int j = 0; j < oldSize; j++) {
				ProductModel oldProduct = products.get(j);
				if ((newProduct.getId() + "").equals(oldProduct.getId() + "")) {
					notContains = false;
					products.remove(j);
					products.add(newProduct);
				}
			}
			if (notContains) {
				products.add(newProduct);
			}
		}
	}

	private void initViews() {
		pointView = (TextView) findViewById(R.id.tv_point);
		listView = (PullToRefreshSwipeMenuListView) findViewById(R.id.list);
		listView.setPullRefreshEnable(true);
		listView.setPullLoadEnable(true);
		listView.setXListViewListener(this);
		listView.setAutoLoadEnable(true);
		listView.setOnItemClickListener(this);
		dp = getResources().getDimension(R.dimen.dp);
		// Example: a screen 1080 px wide with dp = 3 px gives (1080 - 17) / 3 = 354 px per column,
		// since 5.8 × 3 = 17.4 is truncated to 17.
		itemWidth = (instance.getResources().getDisplayMetrics().widthPixels - (int) (5.8f * dp)) / 3;// 宽-左右边距-item左右的间距·2/3列
	}

	@Override
	public void onRefresh() {
		reload();
		handler.postDelayed(new ProductRefreshRunnable(
				ActivityExpertProduct.this), 2000);
	}

	/**
	 * Adds 1 to the page. If it passes totalPages, the page is set back to totalPages and no
	 * request is sent; otherwise totalPages is raised to match and that page is requested.
	 * loadingMore is set in both cases.
	 */
	public void loadNextPage() {
		currentPage++;
		if (currentPage > totalPages) {
			currentPage = totalPages;
		} else {
			totalPages = currentPage;
			loadPage(currentPage);
		}

		loadingMore = true;
	}

	@Override
	public void onLoadMore() {
		loadNextPage();
		handler.postDelayed(new ProductRefreshTask(
				ActivityExpertProduct.this), 2000);

	}

	/**
	 * Resets both counters to 1 before requesting the first page again.
	 */
	public void reload() {
		currentPage = 1;
		totalPages = 1;
		loadPage(currentPage);
		loadingMore = false;
	}

	public void onLoadComplete() {

		listView.setRefreshTime(RefreshTimeUtil.getRefreshTime(instance));

		listView.stopRefresh();
		listView.stopLoadMore();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_his_product);

		instance = this;
		if (getIntent() != null) {
			expertId = getIntent().getStringExtra("expertId");
		}

		initViews();
		titleBar = new TitleBar(this);
		titleBar.setTitle("他的产品");
		titleBar.hideRight();
		titleBar.setLeftIcon(R.drawable.btn_bg_back);
		titleBar.setLeftListener(new ProductBackClick(
				ActivityExpertProduct.this));
		handler = new Handler();
		titleBar.loading();
		// The loading indicator is shown even when there is no expert id, but a request is sent
		// only when one exists.
		if (!UrlEncodeUtil.isEmpty(expertId)) {
			loadPage(currentPage);
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		ProductModel p = (ProductModel) listView.getItemAtPosition(position);
		// Rows that return null, so have no product, are ignored.
		if (p != null) {
			Intent intent = new Intent(ActivityExpertProduct.this,
					ActivityProduct.class);
			intent.putExtra("ID", p.getId());
			startActivity(intent);
		}
	}
}
