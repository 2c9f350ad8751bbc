/*
 * Web page screen that loads the "URL" extra into a MyWebView and changes its behaviour by the
 * "TYPE" extra. For "NEWSDETAIL" it shows a collect bar whose count and icon come from a
 * NewsModel, which is fetched from the server when it was not passed in. Page calls arrive in
 * JavaScript(), where the type decides whether the selected item goes to a filter popup, is
 * returned to the caller with setResult, or opens a product, expert or news screen. The loading
 * callbacks drive the title and progress indicator, and back walks the web history first.
 */
package com.quavoro.deonline;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quavoro.deonline.base.BaseActivity;
import com.quavoro.deonline.base.MApplication;
import com.quavoro.deonline.bean.NewsModel;
import com.quavoro.deonline.bean.UserModel;
import com.quavoro.deonline.ui.ExpertFilterPopuwindow;
import com.quavoro.deonline.ui.MyWebView;
import com.quavoro.deonline.ui.MyWebView.Jsmodel;
import com.quavoro.deonline.ui.NewsFilterPopuwindow;
import com.quavoro.deonline.ui.ProductFilterPopuwindow;
import com.quavoro.deonline.ui.TitleBar;
import com.quavoro.deonline.ui.WebViewLoadingListener;
import com.quavoro.deonline.utils.ConstantsUtil;
import com.quavoro.deonline.utils.HttpUtil;
import com.talriza.kit.utils.ui.AlertHelper;
import com.talriza.kit.utils.util.Out;
import com.talriza.kit.utils.util.UrlEncodeUtil;

import net.tsz.afinal.http.AjaxParams;

import org.json.JSONObject;

public class WebViewActivity extends BaseActivity implements OnClickListener,
		WebViewLoadingListener {

	static WebViewActivity instance = null;
	MyWebView webView = null;
	String url;
	String type;
	/**
	 * Reused as the result for the "ActivityUserData" type.
	 */
	Intent resultIntent = new Intent();

	RelativeLayout collectLayout;
	ImageView collectIcon;
	TextView collectCount;

	NewsModel news;
	int collectNum;
	boolean collected;
	/**
	 * Set when a collect or uncollect request is sent, so further taps are ignored until it is
	 * cleared.
	 */
	boolean collecting;
	TitleBar titleBar;

	String newsId = "";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_otherwebview);
		instance = this;
		titleBar = new TitleBar(instance);
		titleBar.setLeftIcon(R.drawable.btn_bg_back);
		titleBar.setLeftListener(new WebViewCloseListener(this));
		// The extras must carry "URL" and "TYPE"; type is compared without a null check below.
		url = getIntent().getExtras().getString("URL");
		type = getIntent().getExtras().getString("TYPE");

		webView = (MyWebView) findViewById(R.id.webview);
		collectLayout = (RelativeLayout) findViewById(R.id.rl_collect);
		collectIcon = (ImageView) findViewById(R.id.img_colect);
		collectCount = (TextView) findViewById(R.id.tv_collect);
		webView.setWebViewLoadingListener(this);
		collectLayout.setOnClickListener(this);
		webView.loadUrl(url);
		showProgress(true);
		Out.info("TKINFO", "URL" + url);
		if (type.equals("NEWSDETAIL")) {
			collectLayout.setVisibility(View.VISIBLE);
			// The news object is looked up under the key NewsModel.getSerialversionuid().
			news = (NewsModel) getIntent().getExtras().getSerializable(
					NewsModel.getSerialversionuid());
			if (getIntent() != null) {
				newsId = getIntent().getExtras().getString("ID");
				Out.info("id", newsId);
			}
			// Without a passed news item, an empty NewsModel fills the place and the item is
			// fetched by id; showCollectState first runs on the empty model.
			if (news == null) {
				news = new NewsModel();
				fetchNews(newsId);

			}
			showCollectState();

		}
		// The two category-picker pages get a "确定" button on the right of the title bar.
		if (url.equals(ConstantsUtil.AnimalCategory)
				|| url.equals(ConstantsUtil.IndustryCategoryController.IndustryCategory)) {
			titleBar.tv_right.setText("确定");
			titleBar.setRightListener(new FilterSelectClickListener(this));
		}
	}

	@Override
	public void JavaScript(String functionCode, Jsmodel json, JSONObject j) {
		// An empty type means page calls are ignored.
		if (UrlEncodeUtil.isNotEmpty(type)) {
			if (type.equals("ExpertFilterPopuwindow")) {
				// View.post runs the runnable on the UI thread of the popup's static text view,
				// carrying the selected item.
				ExpertFilterPopuwindow.tv_expert_type
						.post(new ExpertSelectRunnable(this, json));
			} else if (type.equals("ProductFilterPopuwindow")) {
				ProductFilterPopuwindow.tv_expert_type
						.post(new ProductSelectRunnable(this, json));
			} else if (type.equals("NewsFilterPopuwindow")) {
				NewsFilterPopuwindow.tv_expert_type
						.post(new SelectTypeRunnable(this, json));
			} else if (type.equals("ActivityBussinessCertificate")) {
				// Returns the picked animal's code and name with TYPE "productType" to the calling
				// screen, then closes.
				Intent intent = new Intent(this,
						ActivityBussinessCertificate.class);
				Bundle bundle = new Bundle();
				bundle.putString("TYPE", "productType");
				bundle.putString("animalCode", json.getCode());
				bundle.putString("animalName", json.getName());
				intent.putExtras(bundle);
				setResult(RESULT_OK, intent);
				instance.finish();
			} else if (type.equals("ActivityUserData")) {

				resultIntent.putExtra("TYPE", "INDUESTRY");
				resultIntent.putExtra("induestry", json.getName());
				resultIntent.putExtra("induestrycode", json.getCode());
				resultIntent.putExtra("induestryid", json.getId());
				setResult(RESULT_OK, resultIntent);
				instance.finish();
			} else if (type.equals("Animaldetail")) {
				// The function code from the page picks the detail screen, and json.getCode()
				// serves as the id each time.
				if (functionCode.equals("产品详情")) {
					Intent intent2 = new Intent(this, ActivityProduct.class);
					intent2.putExtra("ID", json.getCode());
					startActivity(intent2);
				} else if (functionCode
						.equals("专家详情")) {
					Intent intent2 = new Intent(this, ActivityExpert.class);
					intent2.putExtra("expertId", json.getCode());
					startActivity(intent2);
				} else if (functionCode.equals("新闻详情")) {
					// News detail opens another instance of this screen, with the id used both as
					// "ID" and at the end of the detail URL.
					Intent intent2 = new Intent(this, WebViewActivity.class);
					intent2.putExtra("TYPE", "NEWSDETAIL");
					intent2.putExtra("ID", json.getCode());
					intent2.putExtra("URL", "http://www.app-server.example/Service/News/Detail/" + json.getCode());
					startActivity(intent2);
				}
			}
		}
	}

	@Override
	public void OverrideUrlLoading(String newUrl) {
		webView.loadUrl(newUrl);
	}

	@Override
	public void LoadingStarted() {

	}

	@Override
	public void LoadingFinished() {
		titleBar.setTitle(webView.getTitle());
		showProgress(false);
	}

	@Override
	public void LoadingError(int errorCode, String description,
			String failingUrl) {
		titleBar.setTitle("");
		showProgress(false);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back first steps through the page history; only when there is none does the key go to
		// the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
			webView.goBack();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	final void showCollectState() {
		collectNum = news.getCollectNum();
		// Appending "" turns a null flag into "null". The item counts as collected only when the
		// text is neither "null" nor "0", so a flag of 1 gives the pressed icon.
		String isCollect = news.getIsCollect() + "";

		if ((!isCollect.equals("null")) && (!isCollect.equals("0"))) {
			collectIcon.setImageResource(R.drawable.icon_btn_collect_presses);
			collected = true;
		} else {
			collectIcon.setImageResource(R.drawable.btn_other_nocollect_default);
			collected = false;
		}
		collectCount.setText(collectNum + "");
		// Calls the page's de_animal_select() function after the collect state is shown.
		webView.loadUrl("javascript:de_animal_select()");
	}

	@Override
	public void onClick(View v) {
		// Only taps on the collect bar are handled; without a logged-in user a toast asks for
		// login and the login screen opens.
		UserModel u = MApplication.getCurrentUser();
		if (v == collectLayout) {
			if (u != null) {
				if (!collecting) {
					collecting = true;
					titleBar.loading();
					// The current collected state decides between the delete and add requests for
					// the same news id.
					if (collected) {
						removeCollect(news.getId());
					} else {
						addCollect(news.getId());
					}
				}
			} else {
				AlertHelper.showToast(instance, "请先登录");
				startActivity(new Intent(this, ActivityLogIn.class));
			}
		}
	}

	/**
	 * Uses the parameter "id", while add and remove send "newsId"; in all three the token is added
	 * after logging.
	 */
	private void fetchNews(String id) {
		AjaxParams params = new AjaxParams();
		params.put("id", id);
		Out.info("params", params.toString());
		params.put("token", MApplication.getToken());
		HttpUtil.getInstance().getRespon(
				ConstantsUtil.NewsCollectController.GetNewsById, params,
				new NewsCallback(this));
	}

	private void addCollect(String id) {
		AjaxParams params = new AjaxParams();
		params.put("newsId", id);
		Out.info("params", params.toString());
		params.put("token", MApplication.getToken());
		HttpUtil.getInstance().getRespon(ConstantsUtil.NewsCollectController.Add, params,
				new NewsCollectCallback(this));
	}

	private void removeCollect(String id) {
		AjaxParams params = new AjaxParams();
		params.put("newsId", id);
		Out.info("params", params.toString());
		params.put("token", MApplication.getToken());
		HttpUtil.getInstance().getRespon(ConstantsUtil.NewsCollectController.Delete, params,
				new NewsUncollectCallback(this));
	}
}
