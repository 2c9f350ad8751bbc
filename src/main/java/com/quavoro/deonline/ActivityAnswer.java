/*
 * Lists questions from a paged search service in a pull-to-refresh list, filtered by the keyword.
 * onCreate requests page 1. Pulling down restarts at page 1, and pulling up advances currentPage
 * up to totalPages. Replies go to AnswerListCallback, and mergeQuestions folds each page into the
 * shared questions list by id. Delayed runnables end the refresh indicators after two seconds.
 * Tapping a row opens ActivityProAsk with the question id, and a result for request code 13
 * reloads page 1 with an empty keyword.
 */
package com.quavoro.deonline;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;

import com.quavoro.deonline.adapter.QuestionAdapter;
import com.quavoro.deonline.base.BaseActivity;
import com.quavoro.deonline.bean.QuestionModel;
import com.quavoro.deonline.ui.TitleBar;
import com.quavoro.deonline.utils.ConstantsUtil;
import com.quavoro.quavoro.pulltorefresh.OnLoadListener;
import com.quavoro.quavoro.pulltorefresh.PullToRefreshSwipeMenuListView;
import com.quavoro.quavoro.pulltorefresh.RefreshTimeUtil;
import com.talriza.kit.utils.ui.AlertHelper;
import com.talriza.kit.utils.util.Out;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxParams;

public class ActivityAnswer extends BaseActivity implements
		AdapterView.OnItemClickListener, OnLoadListener {

	static ActivityAnswer instance;
	TitleBar titleBar;
	PullToRefreshSwipeMenuListView listView;
	private Handler handler;
	EditText searchEdit;
	QuestionAdapter adapter;
	float dpSize;
	int itemWidth;

	List<QuestionModel> questions = new ArrayList<QuestionModel>();
	boolean loadingMore = false;

	/**
	 * Starts at 1, so until it is raised loadMore stays on page 1 and sends nothing.
	 */
	int totalPages = 1;
	int currentPage = 1;
	int displayPage = 1;
	String keyword = "";
	private final int requestCode = 13;

	/**
	 * 根据列表位置计算所在页码，每页10条
	 */
	private int pageCountFor(int index) {
		// Pages hold 10 rows: index 9 gives 10/10 = 1 with no remainder, so page 1; index 10 gives
		// 11/10 = 1 plus 1 for the remainder, so page 2. The index 0 branch gives the same page 1
		// the formula would.
		int pageCount = (index + 1) / 10;
		int f = ((index + 1) % 10);
		if (f > 0) {
			pageCount += 1;
		}
		if (index == 0) {
			pageCount = 1;
		}

		return pageCount;
	}

	void requestSearch(int page, String key) {
		AjaxParams params = new AjaxParams();
		params.put(ConstantsUtil.page, "" + page);
		params.put(ConstantsUtil.QuestionController.content, key);
		Out.info("TKINFO", params.toString());
		new FinalHttp().post(
				ConstantsUtil.QuestionController.SearchList, params,
				new AnswerListCallback(this));
	}

	/**
	 * 合并List
	 */
	void mergeQuestions(List<QuestionModel> list) {
		int oldSize = 0;
		if (questions != null) {
			oldSize = questions.size();
		}
		int newSize = 0;
		// A null or empty page adds nothing and shows a "no more data" toast.
		if (list != null && list.size() > 0) {
			newSize = list.size();
		} else {
			AlertHelper.showToast(instance, "没有更多数据");
		}
		for (int i = 0; i < newSize; i++) {
			QuestionModel p = list.get(i);
			boolean isNew = true;
			// Ids are compared as strings, so two null ids match as "null". A matching old item is
			// removed and the new one appended, which moves updated questions to the end; the
			// inner bound stays at the size before merging.
			for (int j = 0; j < oldSize; j++) {
				QuestionModel op = questions.get(j);
				if ((p.getId() + "").equals(op.getId() + "")) {
					questions.remove(j);
					questions.add(p);
					isNew = false;
				}
			}
			if (isNew) {
				questions.add(p);
			}
		}
	}

	private void loadMore() {
		loadingMore = true;
		currentPage++;
		// Past the last page no request is sent and currentPage is clamped back to totalPages.
		if (currentPage <= totalPages) {
			requestSearch(currentPage, keyword);
		} else {
			currentPage = totalPages;
		}
		displayPage = currentPage;
	}

	private void refreshList() {

		// Restarts at page 1 without clearing questions; the merge replaces rows whose ids come
		// back again.
		loadingMore = false;
		currentPage = 1;
		requestSearch(currentPage, keyword);
		displayPage = currentPage;
	}

	@Override
	public void onRefresh() {
		refreshList();
		// The runnable runs 2000 ms later, whether or not the reply has arrived.
		handler.postDelayed(new AnswerRefreshTimeRunnable(this), 2000);
	}


	public void finishLoading() {
		listView.setRefreshTime(RefreshTimeUtil.getRefreshTime(instance));
		listView.stopRefresh();
		listView.stopLoadMore();
	}

	@Override
	public void onLoadMore() {
		loadMore();
		handler.postDelayed(new AnswerRefreshRunnable(this), 2000);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The parameter shadows the field, so this compares against the field's value 13.
		if (requestCode == this.requestCode) {
			requestSearch(1, "");
			titleBar.loading();
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_answer);
		instance = this;
		titleBar = new TitleBar(this);
		titleBar.setTitle("问题解答");
		titleBar.setLeftIcon(R.drawable.btn_bg_back);
		titleBar.setLeftListener(new CloseClickListener(this));
		titleBar.setRightIcon(R.drawable.btn_bg_related_answer_question);
		titleBar.setRightListener(new AskClickListener(this));
		handler = new Handler();
		listView = (PullToRefreshSwipeMenuListView) findViewById(R.id.list);
		listView.setPullRefreshEnable(true);
		listView.setPullLoadEnable(true);
		listView.setXListViewListener(this);
		listView.setSwipeEnable(true);
		searchEdit = (EditText) findViewById(R.id.et_search);
		listView.setOnItemClickListener(this);

		dpSize = getResources().getDimension(R.dimen.dp);
		// Three columns share the screen width minus 5.8 dp units; for example 1080 px with dp = 3
		// gives (1080 − 17) / 3 = 354 px.
		itemWidth = ((instance.getResources().getDisplayMetrics().widthPixels) - (int) (dpSize * 5.8F)) / 3;
		searchEdit.addTextChangedListener(new AnswerSearchTextWatcher(this));
		adapter = new QuestionAdapter(instance, null, dpSize, itemWidth);
		listView.setAdapter(adapter);
		titleBar.loading();
		requestSearch(currentPage, keyword);
	}


	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		QuestionModel model = (QuestionModel) listView.getItemAtPosition(position);

		if (model != null) {
			Intent detailsIntent = new Intent(instance, ActivityProAsk.class);
			Bundle bundle = new Bundle();
			bundle.putSerializable("ID", model.getId());
			detailsIntent.putExtras(bundle);
			startActivity(detailsIntent);
		}
		// Moves currentPage to the tapped row's page, for example position 15 gives page 2, so the
		// next load more asks for page 3.
		currentPage = pageCountFor(position);
	}

	@Override
	protected void onResume() {
		super.onResume();
	}



}
