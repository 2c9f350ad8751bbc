/*
 * Lists the signed-in user's animals in a pull-to-refresh list with a swipe menu, loading them
 * page by page from the server. requestPets and deletePet post to the animal endpoints and pass
 * this activity to callback objects, and appendPets folds a fetched page into pets, the list
 * handed to PetAdapter. Paging lives in currentPage, maxPage and loadingMore, changed by
 * resetAndLoad, loadNextPage and onActivityResult. onCreate sets instance before initViews, which
 * passes it to PetAdapter.
 */
package com.quavoro.deonline;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.quavoro.deonline.adapter.PetAdapter;
import com.quavoro.deonline.base.BaseActivity;
import com.quavoro.deonline.base.MApplication;
import com.quavoro.deonline.bean.UserAnimalModel;
import com.quavoro.deonline.ui.TitleBar;
import com.quavoro.deonline.utils.HttpUtil;
import com.quavoro.quavoro.pulltorefresh.OnLoadListener;
import com.quavoro.quavoro.pulltorefresh.PullToRefreshSwipeMenuListView;
import com.quavoro.quavoro.pulltorefresh.RefreshTimeUtil;
import com.talriza.kit.utils.ui.AlertHelper;
import net.tsz.afinal.http.AjaxParams;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的动物
 * 
 */
public class ActivityMyPets extends BaseActivity implements
		AdapterView.OnItemClickListener, OnLoadListener {

	// 缓存界面实例
	static ActivityMyPets instance; // 缓存实例

	PetAdapter petAdapter;
	PullToRefreshSwipeMenuListView listView = null;
	int totalCount;
	TitleBar titleBar;
	int currentPage = 1; // 表示上次请求时的页码
	int maxPage = 1; // 表示总用多少页
	boolean loadingMore = false; // 是否加载更多
	List<UserAnimalModel> pets = new ArrayList<UserAnimalModel>();

	boolean refreshing = true;
	/***
	 * 指示器组件
	 */
	TextView pointView;

	private Handler handler; // 主线程

	/**
	 * 根据总用多数据来算多少页数据
	 */
	int toPageCount(int totalCount) {

		// Counts pages of ten after adding one to the total. 19 gives 20 / 10 = 2 with no
		// remainder, while 10 gives 11 / 10 = 1 plus 1 for the remainder, so 2. A total of 0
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
	 */
	void appendPets(List<UserAnimalModel> newList) {

		// Ids are compared as strings: a matching entry is removed and the new one appended at the
		// tail, and any other item is appended. A null or empty page shows a no-more-data toast.
		int srcSize = 0; // 源数据源集合的大小

		if (pets != null) {
			srcSize = pets.size();
		}

		int srcN = 0; // 新数据集合的大小
		if (newList != null && newList.size() > 0) {
			srcN = newList.size();
		} else {
			AlertHelper.showToast(instance, "没有更多数据");
		}
		for (int i = 0; i < srcN; i++) {
			UserAnimalModel user = newList.get(i);

			boolean isAdd = true;
			for (int j = 0; j < srcSize; j++) {
				UserAnimalModel srcUser = pets.get(j);

				if (new StringBuilder(String.valueOf(user.getId())).toString()
						.equals(new StringBuilder(String.valueOf(srcUser.getId()))
								.toString())) {
					pets.remove(j);
					pets.add(user);
					isAdd = false;
				}

			}
			if (isAdd) {
				pets.add(user);
			}

		}

	}

	/**
	 * 获取动物列表
	 */
	private void requestPets(int page) {
		AjaxParams params = new AjaxParams();

		// Needs a current user, since its id is read with no null check.
		params.put("userId", MApplication.getCurrentUser().getId());
		params.put("page", page + "");

		HttpUtil.getInstance().getRespon(
				"http://www.service.example/Service/UserAnimal/UserAnimalList",
				params, new MyPetsLoadCallback(this));
	}

	/**
	 * 删除动物
	 */
	void deletePet(String animalId) {
		AjaxParams params = new AjaxParams();

		// Sends only the animal id; the reply goes to MyPetsDeleteCallback along with this
		// activity.
		params.put("id", animalId);

		HttpUtil.getInstance().getRespon(
				"http://www.service.example/Service/UserAnimal/Delete",
				params, new MyPetsDeleteCallback(this));
	}

	/**
	 * 初始化控件
	 */
	private void initViews() {
		listView = (PullToRefreshSwipeMenuListView) this
				.findViewById(R.id.list);

		pointView = (TextView) this.findViewById(R.id.tv_point);

		// 设置下拉刷新
		listView.setPullRefreshEnable(true);

		// 设置上拉加载
		listView.setPullLoadEnable(true);

		// 设置监听
		listView.setXListViewListener(this);

		listView.setAutoLoadEnable(true);

		// Receives instance, which onCreate has already set, and the pets list that appendPets
		// updates.
		petAdapter = new PetAdapter(instance, pets);
		listView.setAdapter(petAdapter);

		listView.setOnItemClickListener(this);

		/**
		 * 设置滑动菜单
		 */
		MyPetsMenuCreator creator = new MyPetsMenuCreator(this);
		// The menu creator, menu click listener and swipe listener are all built with this
		// activity.
		listView.setMenuCreator(creator);

		// set menu item click listener
		listView.setOnMenuItemClickListener(new MyPetsMenuItemListener(this));

		listView.setOnSwipeListener(new MyPetsPullListener(this));
		
		
	}

	
	
	
	
	/**
	 * 下拉刷新后调用的方法
	 */
	@Override
	public void onRefresh() {
		resetAndLoad();
		// MyPetsTimeRefresh runs two seconds after the first-page request is sent, however long
		// the reply takes.
		handler.postDelayed(new MyPetsTimeRefresh(this), 2000);

	}

	/**
	 * 加载下一页
	 */
	public void loadNextPage() {

		// Past the server's page count the page is clamped back and nothing is requested. When a
		// request is made, maxPage becomes the page asked for until its reply comes.
		currentPage++; // 页码加一

		if (currentPage <= maxPage) {
			maxPage = currentPage;
			requestPets(currentPage);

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
		handler.postDelayed(new MyPetsRefresh(this), 2000);

	}

	public void resetAndLoad() {
		currentPage = 1; // 设置当前页为1
		// Resetting maxPage as well means that, until something raises it, the next loadNextPage
		// turns page 2 back into 1 without a request.
		maxPage = 1;
		requestPets(currentPage);
		loadingMore = false;
	}

	
	public void updateRefreshTime() {
		listView.setRefreshTime(RefreshTimeUtil.getRefreshTime(instance));

		listView.stopRefresh();
		listView.stopLoadMore();
	}

	/***
	 * 子项点击事件
	 */
	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {

		

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		// Request code 0 restarts from page 1, while 1 reloads the current page with paging kept.
		// The result code is not checked, and other codes only reach the superclass.
		switch (requestCode) {

		case 0:
			petAdapter = null;
			currentPage = 1;
			maxPage = 1;
			loadingMore = false;
			
			titleBar.loading();
			requestPets(currentPage);
			
			break;
			
		case 1:
			petAdapter = null;
			titleBar.loading();
			
			requestPets(currentPage);
			break;
			
			
		}

		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_pets);
		
		instance = this;
		titleBar = new TitleBar(this);
		titleBar.setTitle("我的动物");
		titleBar.setLeftIcon(R.drawable.btn_bg_back);

		titleBar.setLeftListener(new MyPetsCloseListener(this));

		titleBar.setRightIcon(R.drawable.btn_bg_add_animal);
		titleBar.setRightListener(new MyPetsAddListener(this));
		
		initViews();
		// 设置主线程的Handler
		handler = new Handler();

		// handler already exists when the first page-1 request is sent, with the title bar in its
		// loading state.
		titleBar.loading();
		requestPets(currentPage);
	}

}
