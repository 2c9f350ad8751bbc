/*
 * Drives a search screen that shows past keywords and a pull-to-refresh list of paged results.
 * Keywords are stored only as keys in a SharedPreferences file named by historyKey, with the dummy
 * value "0". searchPage posts a page number and title, and SearchResultCallback handles the reply,
 * which mergeResults folds into results by id. Pull-down restarts at page 1, while pull-up moves
 * one page forward up to maxPage. Each pull also posts a runnable that runs 2000 ms later. Tapping
 * a result opens a detail screen chosen by the result's type string.
 */
package com.quavoro.deonline;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quavoro.deonline.adapter.HistoryAdapter;
import com.quavoro.deonline.adapter.SearchAdapter;
import com.quavoro.deonline.base.BaseActivity;
import com.quavoro.deonline.bean.SearchModel;
import com.quavoro.deonline.utils.ConstantsUtil;
import com.quavoro.quavoro.pulltorefresh.OnLoadListener;
import com.quavoro.quavoro.pulltorefresh.PullToRefreshSwipeMenuListView;
import com.quavoro.quavoro.pulltorefresh.RefreshTimeUtil;
import com.talriza.kit.utils.ui.AlertHelper;
import com.talriza.kit.utils.util.Out;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxParams;

public class ActivitySearch extends BaseActivity implements AdapterView.OnItemClickListener, OnLoadListener {

	private TextView cancelView;
	EditText searchInput;
	TextView resultView;
	TextView noneView;
	ListView historyList;
	// 用于刷新
	private Handler handler;
	PullToRefreshSwipeMenuListView resultList;
	RelativeLayout historyLayout;
	HistoryAdapter historyAdapter;
	SharedPreferences preferences;
	SharedPreferences.Editor editor;
	SearchAdapter resultAdapter;
	public final String historyKey = "SERACHHISTORY";
	List<String> historyKeys = new ArrayList<String>();
	List<SearchModel> results = new ArrayList<SearchModel>();
	static ActivitySearch instance;

	/**
	 * Set true by loadMore and false by refresh; requestedPage always equals currentPage after
	 * either one.
	 */
	boolean loadingMore = false;// 分页set用
	int maxPage = 1;
	int currentPage = 1;
	int requestedPage = 1;
	String keyword = "";

	void searchPage(int pageIndex, String title) {
		AjaxParams params = new AjaxParams();
		// The page index is sent as its decimal string, for example 2 becomes "2".
		params.put(ConstantsUtil.page, pageIndex + "");
		params.put(ConstantsUtil.title, title);
		Out.info("TKINFO", params.toString());

		FinalHttp fh = new FinalHttp();
		fh.post(ConstantsUtil.SEARCH, params, new SearchResultCallback(this));
	}

	/**
	 * Each incoming model is matched by the string form of its id against the first oldSize
	 * entries. A match removes the old entry and appends the new one, so updated items move to the
	 * end; unmatched ones are appended. Example: results with ids [1,2,3] and models [2,4] become
	 * [1,3,2,4].
	 */
	void mergeResults(List<SearchModel> models) {

		int oldSize = results != null ? results.size() : 0;
		int newSize = 0;
		// A null or empty page shows a toast and leaves results unchanged.
		if (models == null || models.size() <= 0) {
			AlertHelper.showToast(instance, "没有更多数据");
		} else {
			newSize = models.size();
		}

		for (int i = 0; i < newSize; i++) {
			SearchModel md = models.get(i);
			boolean isAdd = true;
			// 用于去掉本地已有数据
			for (int j = 0; j < oldSize; j++) {
				SearchModel md2 = results.get(j);
				if ((md.getId() + "").equals(md2.getId() + "")) {
					results.remove(j);
					results.add(md);
					isAdd = false;
				}
			}
			if (isAdd) {
				results.add(md);
			}
		}
	}

	private void initViews() {
		searchInput = (EditText) findViewById(R.id.et_search);
		cancelView = (TextView) findViewById(R.id.tv_cancel);
		resultView = (TextView) findViewById(R.id.tv_result);
		noneView = (TextView) findViewById(R.id.tv_none);
		resultList = (PullToRefreshSwipeMenuListView) findViewById(R.id.lv_data);
		resultList.setPullRefreshEnable(true);// 允许下拉刷新
		resultList.setPullLoadEnable(true);// 允许上拉
		resultList.setXListViewListener(this);

		resultList.setAutoLoadEnable(true);
		historyList = (ListView) findViewById(R.id.list_history);
		historyLayout = (RelativeLayout) findViewById(R.id.rl_his);
		resultList.setOnItemClickListener(this);
		cancelView.setOnClickListener(new SearchCloseListener(this));
		searchInput.addTextChangedListener(new SearchTextWatcher(this));
	}

	/**
	 * 加载历史记录
	 */
	private void initHistory() {
		// Only the keys of this file matter; each key is one past keyword.
		preferences = getSharedPreferences(historyKey, MODE_PRIVATE);
		editor = preferences.edit();

		historyKeys = loadHistoryKeys();
		// With no stored keywords the history layout is hidden and the empty message is shown, and
		// no adapter is set.
		if (historyKeys == null || historyKeys.size() <= 0) {
			historyLayout.setVisibility(View.GONE);
			noneView.setVisibility(View.VISIBLE);
			noneView.setText("没有历史数据");
		} else {
			historyAdapter = new HistoryAdapter(instance, historyKeys);
			historyList.setAdapter(historyAdapter);
			historyAdapter.setDeleteListener(new SearchHistoryDeleteListener(this));
		}

		// Attached even when the history is empty, so it also applies to items added later.
		historyList.setOnItemClickListener(new SearchItemClickListener(this));
	}

	/**
	 * Keys come back in whatever order the map from getAll yields.
	 */
	private List<String> loadHistoryKeys() {
		List<String> ks = new ArrayList<String>();
		Map<String, ?> m = preferences.getAll();
		for (String k : m.keySet()) {
			ks.add(k);
		}
		return ks;
	}

	/**
	 * 保存历史记录
	 */
	final void saveHistory() {
		// Caps the history. When more than five keys are stored, the first key from getAll is
		// removed before the keyword is written; an empty keyword writes nothing. Example: with
		// six keys, one is removed and the new one is added, leaving six, or five if the keyword
		// was already stored, since an existing key is overwritten.
		List<String> ks = new ArrayList<String>();
		Map<String, ?> m = preferences.getAll();

		for (String k : m.keySet()) {
			ks.add(k);
		}

		if (keyword.length() > 0) {
			if (ks.size() > 5) {
				String kn = ks.get(0);
				editor.remove(kn);
				editor.commit();
			}
			editor.putString(keyword, "0");
			editor.commit();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_search);
		instance = this;
		handler = new Handler();
		// 加载历史记录
		initViews();
		initHistory();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Each type check is independent; a type matching none of the four strings opens nothing.
		SearchModel model = (SearchModel) resultList.getItemAtPosition(position);// 获得listview中点击的条目
		String type = model.getType() + "";

		if (type.equals("专家")) {
			Intent mIntent = new Intent(instance, ActivityExpert.class);
			mIntent.putExtra("expertId", model.getId());
			startActivity(mIntent);
		}
		if (type.equals("产品")) {
			Intent mIntent = new Intent(instance, ActivityProduct.class);
			mIntent.putExtra("ID", model.getId());
			startActivity(mIntent);
		}
		if (type.equals("资讯")) {
			Intent intent = new Intent(instance, WebViewActivity.class);
			intent.putExtra("TYPE", "NEWSDETAIL");
			intent.putExtra("ID", model.getId());
			intent.putExtra("URL", "http://www.agri-service.example/Service/News/Detail/" + model.getId());
			startActivity(intent);
		}
		if (type.equals("问题")) {
			Intent intent = new Intent(instance, ActivityProAsk.class);
			// 在安卓中进行对象的传递需要存在序列化的关系，而转入的类需要实现Serializable的接口
			Bundle bundle = new Bundle();
			bundle.putSerializable("ID", model.getId());
			intent.putExtras(bundle);
			startActivity(intent);
		}

	}

	@Override
	public void onRefresh() {
		refresh();
		// The request goes out at once; SearchRefreshTimeRunnable runs 2000 ms later whether or
		// not the reply has arrived.
		handler.postDelayed(new SearchRefreshTimeRunnable(this), 2000);
	}

	/**
	 * Stops both the pull-down and pull-up indicators and stamps the refresh time, so either kind
	 * of pull can end here.
	 */
	public void finishLoading() {
		resultList.setRefreshTime(RefreshTimeUtil.getRefreshTime(instance));
		resultList.stopRefresh();
		resultList.stopLoadMore();
	}

	/**
	 * 刷新
	 */
	private void refresh() {
		loadingMore = false;
		// Resets paging so the next load-more asks for page 2.
		currentPage = 1;
		searchPage(currentPage, keyword);
		requestedPage = currentPage;
	}

	@Override
	public void onLoadMore() {
		loadMore();
		handler.postDelayed(new SearchRefreshRunnable(this), 2000);
	}

	/**
	 * 加载更多
	 */
	private void loadMore() {
		loadingMore = true;
		// Example: with maxPage 3 and currentPage 3, the value becomes 4, which is over maxPage,
		// so it is set back to 3 and no request is sent. maxPage starts at 1.
		currentPage++;

		if (currentPage <= maxPage) {
			searchPage(currentPage, keyword);
		} else {
			currentPage = maxPage;
		}

		requestedPage = currentPage;
	}

}
