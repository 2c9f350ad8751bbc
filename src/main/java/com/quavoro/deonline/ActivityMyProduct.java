/*
 * Lists products owned by the signed-in user in a pull-to-refresh list with a swipe menu,
 * long-click handling and a title-bar action for adding. requestProducts and deleteProduct post to
 * the product endpoints and pass this activity to callback objects, and mergeProducts folds a
 * fetched page into products by id. Paging lives in currentPage, maxPage and loadingMore:
 * resetAndLoad and onActivityResult reset it, and loadNextPage advances it. onCreate sets instance
 * before initViews, which reads it for the screen width.
 */
package com.quavoro.deonline;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.quavoro.deonline.adapter.ProductAdapter;
import com.quavoro.deonline.base.BaseActivity;
import com.quavoro.deonline.base.MApplication;
import com.quavoro.deonline.bean.ProductModel;
import com.quavoro.deonline.ui.TitleBar;
import com.quavoro.deonline.utils.HttpUtil;
import com.quavoro.quavoro.pulltorefresh.OnLoadListener;
import com.quavoro.quavoro.pulltorefresh.PullToRefreshSwipeMenuListView;
import com.quavoro.quavoro.pulltorefresh.RefreshTimeUtil;
import com.talriza.kit.utils.ui.AlertHelper;
import com.talriza.kit.utils.util.Out;
import net.tsz.afinal.http.AjaxParams;

import java.util.ArrayList;
import java.util.List;

/***
 * 我的产品
 * 
 */
public class ActivityMyProduct extends BaseActivity implements
		AdapterView.OnItemClickListener, OnLoadListener {

	// 缓存界面实例
	static ActivityMyProduct instance; // 缓存实例

	ProductAdapter productAdapter;
	PullToRefreshSwipeMenuListView listView = null;
	int totalCount;
	int currentPage = 1; // 表示上次请求时的页码
	int maxPage = 1; // 表示总用多少页
	boolean loadingMore = false; // 是否加载更多
	List<ProductModel> products = new ArrayList<ProductModel>();

	boolean refreshing = true;

	TextView pointView;
	/**
	 * 产品列表中一个Item的宽度
	 */
	int itemWidth;
	/**
	 * Pixel value of the dp dimension resource, set in initViews.
	 */
	float density;

	TitleBar titleBar;
	private Handler handler; // 主线程

	/**
	 * 根据总用多数据来算多少页数据
	 */
	int toPageCount(int totalCount) {

		// Same page-of-ten rule: 25 gives 26 / 10 = 2 plus 1 for the remainder 6, so 3, and 0
		// returns 1.
		int pageCount = (totalCount + 1) / 10;

		if ((totalCount + 1) % 10 > 0) {
			pageCount++;
		}

		if (totalCount == 0) {
			return 1;
		}

		return pageCount;
	}

	/**
	 * 合并数据
	 * 
	 * @param newList
	 *            最新的数据源
	 */
	void mergeProducts(List<ProductModel> newList) {

		// Ids are compared as strings: a matching product is removed and the new one appended at
		// the tail, and any other is appended. Example: products [P1, P2] merged with [P1'] become
		// [P2, P1'].
		int srcSize = 0; // 源数据源集合的大小

		if (products != null) {
			srcSize = products.size();
		}

		int srcN = 0; // 新数据集合的大小

		if (newList != null && newList.size() > 0) {
			srcN = newList.size();
		} else {
			AlertHelper.showToast(instance, "没有更多数据");
		}

		for (int i = 0; i < srcN; i++) {
			ProductModel product = newList.get(i);

			boolean isAdd = true;
			for (int j = 0; j < srcSize; j++) {
				ProductModel srcProduct = products.get(j);

				if (new StringBuilder(String.valueOf(product.getId()))
						.toString().equals(
								new StringBuilder(String.valueOf(srcProduct
										.getId())).toString())) {
					products.remove(j);
					products.add(product);
					isAdd = false;
				}

			}
			if (isAdd) {
				products.add(product);
			}

		}

	}

	/**
	 * 获取产品列表
	 */
	private void requestProducts(int page) {
		AjaxParams params = new AjaxParams();

		params.put("page", page + "");
		// Needs a current user, since its id is read with no null check.
		params.put("userId", MApplication.getCurrentUser().getId());

		HttpUtil.getInstance().getRespon(
				"http://www.service.example/Service/Product/GetProductListByUserId",
				params, new MyProductListCallback(this));
	}

	/**
	 * 删除产品
	 */
	void deleteProduct(String productId) {
		AjaxParams params = new AjaxParams();

		// Only the product id is sent; the reply goes to DeleteProductCallback along with this
		// activity.
		params.put("id", productId);
		Out.info("params", params.toString());
		
		HttpUtil.getInstance().getRespon(
				"http://www.service.example/Service/Product/Delete",
				params, new DeleteProductCallback(this));
	}

	/**
	 * 初始化控件
	 */
	private void initViews() {
		pointView = (TextView) this.findViewById(R.id.tv_point);
		listView = (PullToRefreshSwipeMenuListView) this
				.findViewById(R.id.list);
		// 设置下拉刷新
		listView.setPullRefreshEnable(true);

		// 设置上拉加载
		listView.setPullLoadEnable(true);

		// 设置监听
		listView.setXListViewListener(this);

		// 设置是否自动加载
		listView.setAutoLoadEnable(true);

		listView.setOnItemClickListener(this);

		// Long clicks go to MyProductLongClickListener, separately from the swipe menu set below.
		listView.setOnItemLongClickListener(new MyProductLongClickListener(this));

		density = getResources().getDimension(R.dimen.dp);

		// Reads instance, so onCreate must set it before initViews.
		int screenWidth = instance.getResources().getDisplayMetrics().widthPixels;
		// For a 720-pixel screen and density 2 this is (720 - 11) / 3 = 236.
		itemWidth = (screenWidth - ((int) (5.8f * density))) / 3; // 一行显示三个的话，计算一个Item的宽度

		/**
		 * 设置滑动菜单
		 */
		MyProductMenuCreator creator = new MyProductMenuCreator(this);
		listView.setMenuCreator(creator);
		// set click Listener
		listView.setOnMenuItemClickListener(new MyProductItemListener(this));

	}

	/**
	 * 下拉刷新后调用的方法
	 */
	@Override
	public void onRefresh() {
		resetAndLoad();
		// RefreshTimeRunnable is posted two seconds after the page-1 request is sent, not after
		// its reply.
		handler.postDelayed(new RefreshTimeRunnable(this), 2000);

	}

	/**
	 * 加载下一页
	 */
	public void loadNextPage() {

		// Past the server's page count the page is clamped back and nothing is requested. When a
		// request is made, maxPage becomes the page asked for until its reply comes.
		currentPage++; // 页码加一

		// From page 3 with maxPage 5, currentPage becomes 4, maxPage is lowered to 4 and page 4 is
		// requested. With maxPage 1 after a reset, page 2 is clamped back to 1 and nothing is
		// sent.
		if (currentPage <= maxPage) {
			maxPage = currentPage;
			requestProducts(currentPage);

		} else if (currentPage > maxPage) {
			currentPage = maxPage;
		}
		// Set true even when the page was clamped and no request went out.
		loadingMore = true;

	}

	/**
	 * 上拉加载后调用的方法
	 */
	@Override
	public void onLoadMore() {
		loadNextPage();
		handler.postDelayed(new RefreshRunnable(this), 2000);
	}

	public void resetAndLoad() {
		currentPage = 1; // 设置当前页为1
		maxPage = 1;
		requestProducts(currentPage);
		loadingMore = false;
		
	}

	public void updateRefreshTime() {
		listView.setRefreshTime(RefreshTimeUtil.getRefreshTime(instance));

		listView.stopRefresh();
		listView.stopLoadMore();

	}

	/**
	 * 子项选择的方法
	 */
	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
		// Opens the product screen with the tapped row's id under ID; a null item is ignored.
		ProductModel product = (ProductModel) listView.getItemAtPosition(arg2);

		if (product != null) {
			Intent intent = new Intent(this, ActivityProduct.class);
			intent.putExtra("ID", product.getId());
			startActivity(intent);

		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		// Both request codes reset paging to page 1 and reload, and the result code is not
		// checked.
		switch (requestCode) {
		// 返回我的产品后重新加载第一页
		case 0:
			productAdapter = null;
			currentPage = 1;
			maxPage = 1;
			loadingMore = false;
			requestProducts(currentPage);
			break;
		case 1:
			productAdapter = null;
			currentPage = 1;
			maxPage = 1;
			loadingMore = false;
			requestProducts(currentPage);
			break;
		}

		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_product);

		instance = this;

		initViews();

		titleBar = new TitleBar(this);
		titleBar.setTitle("我的产品");
		titleBar.setLeftIcon(R.drawable.btn_bg_back);

		titleBar.setLeftListener(new MyProductCloseListener(this));
		handler = new Handler();

		// The right slot shows text set directly on tv_right, and MyProductAddListener handles its
		// tap.
		titleBar.tv_right.setText("发布");
		titleBar.setRightListener(new MyProductAddListener(this));

		titleBar.loading();
		// currentPage is still 1 here, so the first request asks for page 1.
		requestProducts(currentPage);
	}

}
