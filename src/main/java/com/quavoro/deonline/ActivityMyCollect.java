/*
 * Shows the signed-in user's saved experts, products and news in one pull-to-refresh list, with a
 * radio group choosing which kind is fetched. Requests go out through loadCurrentPage or
 * onCheckedChanged. Each sends the user id and a page number to the endpoint for the checked tab
 * and hands the reply to a per-tab callback object that is given this activity. Paging state is
 * shared in currentPage, maxPage, savedPage and loadingMore, and the three merge methods fold a
 * fetched page into the matching list by id. onCreate must set instance before initViews, and
 * handler must exist before any refresh or load-more gesture is handled.
 */
package com.quavoro.deonline;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.quavoro.deonline.adapter.ExpertAdapter;
import com.quavoro.deonline.adapter.NewsAdapter;
import com.quavoro.deonline.adapter.ProductListAdapter;
import com.quavoro.deonline.base.BaseActivity;
import com.quavoro.deonline.base.MApplication;
import com.quavoro.deonline.bean.NewsModel;
import com.quavoro.deonline.bean.ProductModel;
import com.quavoro.deonline.bean.UserModel;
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

/**
 * 我的收藏
 * 
 */
public class ActivityMyCollect extends BaseActivity implements
		AdapterView.OnItemClickListener, RadioGroup.OnCheckedChangeListener,
		OnLoadListener {

	// 缓存界面实例
	static ActivityMyCollect instance; // 缓存实例
	/**
	 * Backing lists for the three tabs; the merge methods add to and reorder them in place.
	 */
	List<UserModel> expertList = new ArrayList<UserModel>();
	NewsAdapter newsAdapter;
	ExpertAdapter expertAdapter;
	List<NewsModel> newsList = new ArrayList<NewsModel>();
	ProductListAdapter productAdapter;
	List<ProductModel> productList = new ArrayList<ProductModel>();
	PullToRefreshSwipeMenuListView listView;
	TitleBar titleBar;
	/**
	 * Set false by resetPaging and refreshPage and true by loadNextPage, so it tells whether the
	 * latest paging step asked for a following page rather than page one.
	 */
	boolean loadingMore = false; // 是否加载更多
	// 表示总用多少页
	int maxPage = 1;
	// 表示上次请求时的页码
	int currentPage = 1;
	// 表示上次请求时的页码
	int savedPage = 1;
	private RadioGroup typeGroup;
	private RadioButton expertRadio, productRadio, newsRadio;
	/**
	 * Width of one item when three share a row, computed in initViews and passed to
	 * ProductListAdapter.
	 */
	int itemWidth;
	float density;
	TextView noticeView;

	/**
	 * Created at the end of onCreate; onRefresh and onLoadMore post delayed work to it.
	 */
	private Handler handler; // 主线程

	/**
	 * 合并数据
	 * 
	 * @param newList
	 */
	void mergeExperts(List<UserModel> newList) {

		// srcSize is fixed before the loop, so each new item is compared only against the slots
		// that existed when the call began. Ids are compared as strings from String.valueOf. On a
		// match the old entry is removed and the new one appended, so an updated item moves to the
		// tail. Example: [A1, B2] merged with [A1'] becomes [B2, A1'].
		int srcSize = 0; // 源数据源集合的大小

		if (expertList != null) {
			srcSize = expertList.size();
		}

		int srcN = 0; // 新数据集合的大小
		if (newList != null && newList.size() > 0) {
			srcN = newList.size();
		} else {
			// A null or empty page shows a no-more-data toast and leaves the list unchanged.
			AlertHelper.showToast(instance, "没有更多数据");
		}
		for (int i = 0; i < srcN; i++) {
			UserModel user = newList.get(i);

			boolean isAdd = true;
			for (int j = 0; j < srcSize; j++) {
				UserModel srcUser = expertList.get(j);

				if (new StringBuilder(String.valueOf(user.getId())).toString()
						.equals(new StringBuilder(String.valueOf(srcUser.getId()))
								.toString())) {
					expertList.remove(j);
					expertList.add(user);
					isAdd = false;
				}

			}
			if (isAdd) {
				expertList.add(user);
			}

		}

	}

	/**
	 * 合并数据
	 * 
	 * @param newList
	 *            最新的数据源
	 */
	void mergeNews(List<NewsModel> newList) {

		// Same id-string merge as mergeExperts: a matching entry is replaced by removing it and
		// re-appending at the tail, and any other item is appended.
		int srcSize = 0; // 源数据源集合的大小

		if (newsList != null) {
			srcSize = newsList.size();
		}

		int srcN = 0; // 新数据集合的大小
		if (newList != null && newList.size() > 0) {
			srcN = newList.size();
		} else {
			AlertHelper.showToast(instance, "没有更多数据");
		}
		for (int i = 0; i < srcN; i++) {
			NewsModel user = newList.get(i);

			boolean isAdd = true;
			for (int j = 0; j < srcSize; j++) {
				NewsModel srcUser = newsList.get(j);

				if (new StringBuilder(String.valueOf(user.getId())).toString()
						.equals(new StringBuilder(String.valueOf(srcUser.getId()))
								.toString())) {
					newsList.remove(j);
					newsList.add(user);
					isAdd = false;
				}

			}
			if (isAdd) {
				newsList.add(user);

			}

		}

	}

	/**
	 * 获取专家列表
	 */
	private void requestExperts(String page) {
		AjaxParams params = new AjaxParams();

		// Needs a current user, since its id is read with no null check.
		params.put("userId", MApplication.getCurrentUser().getId());
		params.put("page", page);

		Out.info(params.toString());
		// The page travels as a string, and MyCollectCallback receives the reply together with
		// this activity.
		HttpUtil.getInstance().getRespon(
				"http://www.service.example/Service/ExpertCollect/List",
				params, new MyCollectCallback(this));
	}

	/**
	 * 合并数据
	 * 
	 * @param newList
	 *            最新的数据源
	 */
	void mergeProducts(List<ProductModel> newList) {

		// Same merge as mergeExperts, but each newly appended product id is also logged under the
		// TKINFO tag.
		int srcSize = 0; // 源数据源集合的大小

		if (productList != null) {
			srcSize = productList.size();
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
				ProductModel srcProduct = productList.get(j);

				if (new StringBuilder(String.valueOf(product.getId()))
						.toString().equals(
								new StringBuilder(String.valueOf(srcProduct
										.getId())).toString())) {
					productList.remove(j);
					productList.add(product);
					isAdd = false;
				}

			}
			if (isAdd) {
				Out.info("TKINFO", product.getId());
				productList.add(product);

			}

		}

	}

	/**
	 * 获取产品列表
	 */
	private void requestProducts(String page) {
		AjaxParams params = new AjaxParams();

		params.put("userId", MApplication.getCurrentUser().getId());
		params.put("page", page);

		// Same parameters as requestExperts, sent to the product-collection list with
		// MyCollectProductCallback handling the reply.
		HttpUtil.getInstance().getRespon(
				"http://www.service.example/Service/ProductCollect/List",
				params, new MyCollectProductCallback(this));
	}

	/**
	 * 获取资讯列表
	 */
	private void requestNews(String page) {
		AjaxParams params = new AjaxParams();

		params.put("userId", MApplication.getCurrentUser().getId());
		params.put("page", page);

		// Same parameters again, sent to the news-collection list with MyCollectNewsCallback
		// handling the reply.
		HttpUtil.getInstance().getRespon(
				"http://www.service.example/Service/NewsCollect/List",
				params, new MyCollectNewsCallback(this));
	}

	/**
	 * 初始化控件
	 */
	private void initViews() {
		typeGroup = (RadioGroup) findViewById(R.id.rg_collect);
		expertRadio = (RadioButton) findViewById(R.id.expert_collect);
		productRadio = (RadioButton) findViewById(R.id.product_collect);
		newsRadio = (RadioButton) findViewById(R.id.news_collect);
		noticeView = (TextView) findViewById(R.id.tv_notice);

		// Pixel value of the dp dimension resource, used as the unit for the margin subtracted
		// below.
		density = getResources().getDimension(R.dimen.dp);

		// Reads instance, so onCreate must assign it before calling initViews.
		int screenWidth = instance.getResources().getDisplayMetrics().widthPixels;
		// Subtracts 5.8 times density, truncated, and splits the rest into three. For a 1080-pixel
		// screen and density 3 that is (1080 - 17) / 3 = 354.
		itemWidth = (screenWidth - ((int) (5.8f * density))) / 3; // 一行显示三个的话，计算一个Item的宽度

		listView = (PullToRefreshSwipeMenuListView) findViewById(R.id.list);
		typeGroup.setOnCheckedChangeListener(this);
		// The listener is set first, so this check fires onCheckedChanged at once, which resets
		// paging and sends a page-1 expert request; onCreate then sends another through
		// loadCurrentPage.
		typeGroup.check(R.id.expert_collect);

		// 设置下拉刷新
		listView.setPullRefreshEnable(true);

		// 设置上拉加载
		listView.setPullLoadEnable(true);

		// 设置监听
		listView.setXListViewListener(this);

		listView.setAutoLoadEnable(true);

		// 设置子项点击事件
		listView.setOnItemClickListener(this);

	}

	/**
	 * 根据当前的Tab请求相应的数据
	 */
	private void loadCurrentPage() {
		// Picks the endpoint from the checked tab and sends currentPage; with no tab checked
		// nothing is requested.
		switch (typeGroup.getCheckedRadioButtonId()) {

		case R.id.expert_collect:
			// 请求专家数据
			requestExperts(currentPage + "");
			break;

		case R.id.product_collect:
			// 请求产品数据
			requestProducts(currentPage + "");
			break;

		case R.id.news_collect:
			// 请求资讯数据

			requestNews(currentPage + "");
			break;
		}

	}

	/**
	 * 重置加载的数据
	 */
	private void resetPaging() {

		// 重置页码
		currentPage = 1; // 设置当前页为1
		savedPage = currentPage;

		loadingMore = false;

		// Ends any running pull-down or pull-up indicator before the new tab's first request goes
		// out.
		listView.stopRefresh();
		listView.stopLoadMore();

	}

	/**
	 * 加载下一页
	 */
	private void loadNextPage() {
		loadingMore = true;

		// With maxPage still 1, currentPage goes from 1 to 2, fails the check and is put back to
		// 1, so no request is sent. A request happens only when maxPage is above the page already
		// shown.
		currentPage++; // 页码加一

		if (currentPage <= maxPage) {

			loadCurrentPage();

		} else {
			currentPage = maxPage;
		}

		savedPage = currentPage;

	}

	/**
	 * 重新加载第一页
	 */
	private void refreshPage() {

		// 重置页码
		loadingMore = false;
		currentPage = 1; // 设置当前页为1
		loadCurrentPage();

		// savedPage is updated after the request, mirroring the page just asked for.
		savedPage = currentPage;
	}

	@Override
	public void onRefresh() {
		refreshPage();
		// MyCollectTimeRefresh runs two seconds after the request is sent, however long the reply
		// takes.
		handler.postDelayed(new MyCollectTimeRefresh(this), 2000);

	}

	/**
	 * Stamps the header with the time from RefreshTimeUtil and ends both indicators, so it serves
	 * either gesture.
	 */
	public void updateRefreshTime() {
		listView.setRefreshTime(RefreshTimeUtil.getRefreshTime(instance));

		listView.stopRefresh();
		listView.stopLoadMore();
	}

	@Override
	public void onLoadMore() {
		loadNextPage();
		handler.postDelayed(new MyCollectRefresh(this), 2000);

	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {

		// Each case resets paging first, so the request always asks for page 1 of the newly chosen
		// tab; the lists themselves are not cleared here.
		switch (checkedId) {

		case R.id.expert_collect:
			// 请求专家数据
			resetPaging();
			requestExperts(currentPage + "");
			break;

		case R.id.product_collect:
			// 请求产品数据
			resetPaging();
			requestProducts(currentPage + "");
			break;

		case R.id.news_collect:
			// 请求资讯数据
			resetPaging();
			requestNews(currentPage + "");
			break;
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_collect);

		instance = this;
		initViews();

		// 请求第一页数据
		loadCurrentPage();

		titleBar = new TitleBar(this);
		titleBar.loading();
		titleBar.setTitle("我的收藏");
		titleBar.hideRight();
		titleBar.setLeftIcon(R.drawable.btn_bg_back);
		// The adapters are built with null data only after the first requests have been sent, and
		// none is attached to the list view in this class.
		productAdapter = new ProductListAdapter(this, null, density, itemWidth);
		expertAdapter = new ExpertAdapter(this, null);
		newsAdapter = new NewsAdapter(this, null);

		titleBar.setLeftListener(new MyCollectCloseListener(this));

		// 设置主线程的Handler
		handler = new Handler();

	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {

		// The cast for the clicked row follows the checked tab, so the list must hold items of
		// that tab's model type; a null item is ignored.
		switch (typeGroup.getCheckedRadioButtonId()) {

		case R.id.expert_collect:
			// 打开专家详情
			UserModel model = (UserModel) listView.getItemAtPosition(arg2);
			if (model != null) {
				Intent intent = new Intent(this, ActivityExpert.class);
				intent.putExtra("expertId", model.getId());
				startActivity(intent);
			}
			break;

		case R.id.product_collect:
			// 打开产品详情
			ProductModel product = (ProductModel) listView
					.getItemAtPosition(arg2);

			if (product != null) {

				Intent intent = new Intent(instance, ActivityProduct.class);
				intent.putExtra("ID", product.getId());
				startActivity(intent);
			}
			break;

		case R.id.news_collect:
			// 打开资讯详情
			NewsModel news = (NewsModel) listView.getItemAtPosition(arg2);
			if (news != null) {
				Intent intent = new Intent(this, WebViewActivity.class);
				intent.putExtra("TYPE", "NEWSDETAIL");
				intent.putExtra("ID", news.getId());
				// The detail URL is the news detail path with the id appended, passed along with
				// TYPE NEWSDETAIL to WebViewActivity.
				intent.putExtra("URL",
						"http://www.service.example/Service/News/Detail/"
								+ news.getId());
				startActivity(intent);
			}

			break;
		}

	}

}
