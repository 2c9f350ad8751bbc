/*
 * Shows a pull-to-refresh, swipeable list of animals for the user id passed as the "expertId"
 * extra, fetched page by page over HTTP. Pulling down resets paging to page 1 and reloads;
 * load-more moves the page counters. Each pull action posts a runnable 2000 ms later through
 * handler. addPets merges incoming records into the pets list that the adapter shares.
 * onActivityResult reloads according to the request code.
 */
package com.quavoro.deonline;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import com.quavoro.deonline.adapter.PetAdapter;
import com.quavoro.deonline.base.BaseActivity;
import com.quavoro.deonline.bean.UserAnimalModel;
import com.quavoro.deonline.ui.TitleBar;
import com.quavoro.deonline.utils.HttpUtil;
import com.quavoro.quavoro.pulltorefresh.OnLoadListener;
import com.quavoro.quavoro.pulltorefresh.PullToRefreshSwipeMenuListView;
import com.quavoro.quavoro.pulltorefresh.RefreshTimeUtil;
import com.talriza.kit.utils.ui.AlertHelper;
import com.talriza.kit.utils.util.Out;
import com.talriza.kit.utils.util.UrlEncodeUtil;

import net.tsz.afinal.http.AjaxParams;

import java.util.ArrayList;
import java.util.List;

public class ActivityHisPets extends BaseActivity implements OnLoadListener {

	static ActivityHisPets instance;
	TitleBar titleBar;
	PetAdapter adapter;
	TextView tvPoint;
	private Handler handler;
	PullToRefreshSwipeMenuListView listView = null;

	/**
	 * Page counters: refreshPets and onActivityResult code 0 reset both to 1, and loadNextPage
	 * moves them.
	 */
	int currentPage = 1;
	int maxPage = 1;
	boolean loading = false;
	List<UserAnimalModel> pets = new ArrayList<UserAnimalModel>();
	boolean hasMore = true;
	/**
	 * Read from the intent in onCreate; loadPage sends it as userId only when
	 * UrlEncodeUtil.isEmpty reports it as not empty.
	 */
	private String expertId = "";

	private void loadPage(int page) {
		AjaxParams params = new AjaxParams();
		if (!UrlEncodeUtil.isEmpty(expertId)) {
			params.put("userId", expertId);
		}
		params.put("page", new StringBuilder(String.valueOf(page)).toString());
		Out.info("parms", params.toString());
		// The response goes to HisPetsLoadCallback, which is given this activity.
		HttpUtil.getInstance().getRespon("http://service.example/Service/UserAnimal/UserAnimalList",
				params, new HisPetsLoadCallback(this));
	}

	/**
	 * Merges by id: an incoming pet whose id text matches an existing one replaces it at the end
	 * of the list, and others are appended. Example: pets [A(1), B(2)] and incoming [B'(2), C(3)]:
	 * B' matches at j=1, so B is removed and B' added, giving [A, B']; C matches nothing and is
	 * appended, giving [A, B', C]. Null or empty input shows a toast and adds nothing.
	 */
	void addPets(List<UserAnimalModel> listPets) {
		// Captured before any additions, so the inner loop only scans indices that existed before
		// this call.
		int oldSize = pets != null ? pets.size() : 0;
		int newSize = 0;
		if (listPets == null || listPets.size() <= 0) {
			AlertHelper.showToast(instance, "没有更多数据");
		} else {
			newSize = listPets.size();
		}
		for (int i = 0; i < newSize; i++) {
			UserAnimalModel newPet = listPets.get(i);
			boolean canAdd = true;
			for (int j = 0; j < oldSize; j++) {
				UserAnimalModel oldPet = pets.get(j);
				// Ids are compared by their String.valueOf text, whatever type getId returns.
				if (new StringBuilder(String.valueOf(newPet.getId())).toString()
						.equals(new StringBuilder(String.valueOf(oldPet.getId())).toString())) {
					pets.remove(j);
					pets.add(newPet);
					canAdd = false;
				}
			}
			if (canAdd) {
				pets.add(newPet);
			}
		}
	}

	private void initViews() {
		listView = (PullToRefreshSwipeMenuListView) findViewById(R.id.list);
		tvPoint = (TextView) findViewById(R.id.tv_point);
		listView.setPullRefreshEnable(true);
		listView.setPullLoadEnable(true);
		listView.setXListViewListener(this);
		listView.setSwipeEnable(true);
		// The adapter wraps the same pets list that addPets changes.
		adapter = new PetAdapter(instance, pets);
		listView.setAdapter(adapter);
		listView.setOnSwipeListener(new HisPetsPullListener(this));
	}

	@Override
	public void onRefresh() {
		refreshPets();
		// HisPetsTimeRefresh, given this activity, runs 2000 ms after the reload is requested.
		handler.postDelayed(new HisPetsTimeRefresh(this), 2000);
	}

	public void loadNextPage() {
		currentPage++;
		// A request goes out only when the incremented page does not exceed maxPage; otherwise
		// currentPage goes back to maxPage and nothing is sent.
		if (currentPage <= maxPage) {
			maxPage = currentPage;
			loadPage(currentPage);
		} else {
			currentPage = maxPage;
		}
		loading = true;
	}

	@Override
	public void onLoadMore() {
		loadNextPage();
		handler.postDelayed(new HisPetsRefresh(this), 2000);
	}

	public void refreshPets() {
		currentPage = 1;
		maxPage = 1;
		loadPage(currentPage);
		loading = false;
	}

	/**
	 * Stamps the refresh time and stops both the pull-down and load-more indicators.
	 */
	public void finishLoading() {
		listView.setRefreshTime(RefreshTimeUtil.getRefreshTime(instance));
		listView.stopRefresh();
		listView.stopLoadMore();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		// Code 0 resets paging and reloads page 1; code 1 reloads the current page unchanged. Any
		// other code does nothing here.
		case 0:
			adapter = null;
			currentPage = 1;
			maxPage = 1;
			loading = false;
			titleBar.loading();
			loadPage(currentPage);
			break;
		case 1:
			adapter = null;
			titleBar.loading();
			loadPage(currentPage);
			break;

		default:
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
		titleBar.setTitle("他的动物");
		titleBar.setLeftIcon(R.drawable.btn_bg_back);
		titleBar.setLeftListener(new HisPetsBackClick(this));
		titleBar.rl_right.setVisibility(View.INVISIBLE);
		initViews();
		// Created before any refresh or load-more can post to it.
		handler = new Handler();
		titleBar.loading();
		if (getIntent() != null) {
			expertId = getIntent().getStringExtra("expertId");
			Out.info("id", expertId);
		}
		// The first request is sent after expertId is read, so it already carries the userId
		// filter.
		loadPage(currentPage);
	}

}
