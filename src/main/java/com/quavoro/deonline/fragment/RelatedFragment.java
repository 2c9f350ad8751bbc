/*
 * Shows a tabbed screen of experts, products and news loaded from a server, where experts can also
 * be shown as markers on an AMap map. onCreateView inflates the layout, and initViews wires the
 * views, adapters and popups, sets up the map, applies the pending JumpModel and loads the first
 * page. currentType ("专家", "产品" or "资讯") chooses which static parameter set, loader, tab style and
 * sort or filter popup is used. currentPage and totalPages drive pull-to-refresh and load-more.
 * Tapping a marker sets selectedUser, which the collect, detail and question actions read, and the
 * fragment serves as the map's LocationSource from activate until deactivate.
 */
package com.quavoro.deonline.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.location.LocationManagerProxy;
import com.amap.api.location.LocationProviderProxy;
import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.AMap.OnMapClickListener;
import com.amap.api.maps2d.AMap.OnMapLoadedListener;
import com.amap.api.maps2d.AMap.OnMarkerClickListener;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.LocationSource;
import com.amap.api.maps2d.LocationSource.OnLocationChangedListener;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.UiSettings;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MarkerOptions;
import com.amap.api.maps2d.model.MyLocationStyle;
import com.quavoro.deonline.ActivityAskExpert;
import com.quavoro.deonline.ActivityExpert;
import com.quavoro.deonline.ActivityLogIn;
import com.quavoro.deonline.ActivityProduct;
import com.quavoro.deonline.R;
import com.quavoro.deonline.adapter.ExpertDistanceAdapter;
import com.quavoro.deonline.adapter.ProductListAdapter;
import com.quavoro.deonline.adapter.WeekNewsAdapter;
import com.quavoro.deonline.base.MApplication;
import com.quavoro.deonline.bean.JumpModel;
import com.quavoro.deonline.bean.NewsModel;
import com.quavoro.deonline.bean.ProductModel;
import com.quavoro.deonline.bean.UserModel;
import com.quavoro.deonline.bean.WeekNewsModel;
import com.quavoro.deonline.ui.ExpertFilterPopuwindow;
import com.quavoro.deonline.ui.NewsFilterPopuwindow;
import com.quavoro.deonline.ui.ProductFilterPopuwindow;
import com.quavoro.deonline.utils.ConstantsUtil;
import com.quavoro.deonline.utils.HttpUtil;
import com.quavoro.deonline.utils.MyTimeUtils;
import com.quavoro.deonline.utils.Tools;
import com.quavoro.quavoro.pulltorefresh.OnLoadListener;
import com.quavoro.quavoro.pulltorefresh.PullToRefreshSwipeMenuListView;
import com.quavoro.quavoro.pulltorefresh.RefreshTimeUtil;
import com.talriza.kit.utils.ui.AlertHelper;
import com.talriza.kit.utils.util.Out;
import com.talriza.kit.utils.util.UrlEncodeUtil;
import net.tsz.afinal.http.AjaxParams;

import java.util.ArrayList;
import java.util.List;

public class RelatedFragment extends Fragment implements OnClickListener,
		OnItemClickListener, AMapLocationListener, OnMapClickListener,
		OnMapLoadedListener, OnMarkerClickListener, LocationSource,
		OnLoadListener {
	/**
	 * Obtained in ensureMap the first time the map is set up; used only to hide the zoom controls.
	 */
	private UiSettings uiSettings;

	/**
	 * The map's callback handed over in activate. It is null after deactivate, which makes
	 * onLocationChanged drop any later fixes.
	 */
	private OnLocationChangedListener locationListener;
	/**
	 * Created lazily in activate, then destroyed and set to null in deactivate, so the next
	 * activate builds a new one.
	 */
	private LocationManagerProxy locationManager;
	/**
	 * This group and the two radio buttons live in the type popup, not in rootView. They exist
	 * only after initTypePopup, so applyJumpModel and initExpertData must run after it.
	 */
	RadioGroup typeGroup;
	RadioButton mapRadio;

	RadioButton listRadio;
	// 详情
	TextView detailText;
	// 名称
	TextView nameText;
	// 地点
	TextView addressText;
	// 提问
	TextView questionText;

	/**
	 * Found by bindSelectedExpert. infoLayout and actionLayout form the panel that is shown while
	 * an expert is selected.
	 */
	TextView collectText;
	RelativeLayout collectLayout;
	RelativeLayout infoLayout;
	RelativeLayout actionLayout;
	/**
	 * Last fix stored by onLocationChanged. It is null until the first fix, and refreshMarkers
	 * draws it with the yellow icon only when it is set.
	 */
	LatLng myLocation;

	// 搜索框
	EditText searchEdit;
	LinearLayout searchLayout;

	/**
	 * Holds the type and map mode written by applyJump. applyJumpModel reads it when the view is
	 * built and each time the fragment becomes visible again.
	 */
	JumpModel jumpModel = new JumpModel();

	/**
	 * The expert behind the last tapped marker. It becomes null when the tapped marker carries no
	 * object, such as the own-location marker.
	 */
	UserModel selectedUser;

	/**
	 * These are static, so every instance shares them and they outlive fragment recreation. Page,
	 * sort, filter, isHot and coordinate values put into them stay until they are overwritten.
	 */
	public static AjaxParams expertParams = new AjaxParams();
	public static AjaxParams newsParams = new AjaxParams();
	public static AjaxParams productParams = new AjaxParams();
	// 周边专家
	private TextView peripheryText;

	private RadioGroup sortGroup;
	// 筛选和排序懂画
	Animation maskAnimation;
	/**
	 * Parent of mapView. Its visibility and the list's visibility are switched opposite each other
	 * to choose map mode or list mode.
	 */
	private View mapContainer;
	private PopupWindow typePopup;
	PopupWindow expertSortPopup;
	private ExpertFilterPopuwindow expertFilterPopup;
	private ProductFilterPopuwindow productFilterPopup;
	private NewsFilterPopuwindow newsFilterPopup;

	ProductListAdapter productAdapter;
	ExpertDistanceAdapter expertAdapter;
	WeekNewsAdapter newsAdapter;

	private MapView mapView;
	private AMap aMap;

	/**
	 * Drawn by refreshMarkers. Only entries whose longitude and latitude strings parse as doubles
	 * get a marker.
	 */
	List<UserModel> experts = new ArrayList<UserModel>();
	List<NewsModel> newsList = new ArrayList<NewsModel>();
	List<ProductModel> productList = new ArrayList<ProductModel>();

	/**
	 * Rebuilt from the whole of newsList by groupNewsByWeek.
	 */
	List<WeekNewsModel> weekNews = new ArrayList<WeekNewsModel>();
	Context context;
	PullToRefreshSwipeMenuListView listView;
	/**
	 * Set to true by loadNextPage and to false by reloadFirstPage, onRefresh and every tab or mode
	 * switch.
	 */
	boolean isLoadingMore = false;
	/**
	 * Size of expertTab measured in initAdapters. Its first element divided by 15 becomes the
	 * horizontal offset of the type popup.
	 */
	private int[] viewSize;
	/**
	 * Starts at 1, so loadNextPage requests no second page until something raises totalPages.
	 */
	int totalPages = 1;
	int currentPage = 1;
	/**
	 * Set to currentPage after each page request and reset to 1 on every switch.
	 */
	int shownPage = 1;
	private boolean ready = true;
	/**
	 * Defaults to experts. The same three literals are compared throughout, so any new value must
	 * be handled in every chain.
	 */
	String currentType = "专家";

	View rootView;

	/**
	 * Created in onCreateView and used to post the delayed refresh and load-more runnables on the
	 * main thread.
	 */
	private Handler handler;

	// 显示或隐藏排序弹窗
	private void toggleSortPopup(PopupWindow sortpopup) {
		// When the popup is shown, sortText gets the active dropdown icon and the base color. This
		// method does not restore them on dismiss; that is left to the dismiss listeners set in
		// the init*SortPopup methods.
		if (sortpopup.isShowing()) {
			sortpopup.dismiss();
		} else {

			Drawable rightDrawable = context.getResources().getDrawable(
					R.drawable.ic_dropdown_actived);

			sortText.setCompoundDrawablesWithIntrinsicBounds(null, null,
					rightDrawable, null);
			sortpopup.showAsDropDown(sortText);
			sortText.setTextColor(getResources().getColor(R.color.base));
		}

	}

	/**
	 * The server's answer is handled by CollectExpertCallback.
	 */
	private void collectExpert(String id) {
		// The server receives the expert's id under the key "userId".
		AjaxParams params = new AjaxParams();
		params.put("userId", id);
		HttpUtil.getInstance().getRespon(
				ConstantsUtil.ExpertCollectController.Add, params,
				new CollectExpertCallback(RelatedFragment.this));
	}

	/**
	 * Pixel size of R.dimen.dp, set in initViews and passed with itemWidth to ProductListAdapter.
	 */
	float density;
	/**
	 * One third of the screen width after a margin of 5.8 dp. For example, a 1080 px screen with
	 * density 3 gives (1080 - 17) / 3 = 354 px.
	 */
	int itemWidth;

	/**
	 * Adds the incoming page to newsList, which is never cleared here, so pages build up across
	 * calls, and then regroups the whole list. A null or empty list appends nothing but still
	 * causes a regroup.
	 */
	void groupNewsByWeek(List<NewsModel> list) {
		if (list != null && list.size() > 0) {
			newsList.addAll(list);
		}

		// Cleared first so the groups are rebuilt from scratch rather than added after the old
		// ones.
		weekNews.clear();
		if (newsList != null) {
			int newsCount = newsList.size();

			// Only adjacent items are grouped. Each pass starts a group at i and takes items while
			// MyTimeUtils.getDate of createTime equals that of the first. Times A, A, B, A give
			// three groups: [A, A], [B], [A]. The first item always matches itself, so i advances
			// on every pass and the loop ends.
			for (int i = 0; i < newsCount;) {
				NewsModel baseNews = newsList.get(i);
				List<NewsModel> tempList = new ArrayList<NewsModel>();
				WeekNewsModel weekNewsModel = new WeekNewsModel();
				for (; i < newsCount; i++) {
					NewsModel newsModel = newsList.get(i);
					if (MyTimeUtils.getDate(baseNews.getCreateTime()).equals(
							MyTimeUtils.getDate(newsModel.getCreateTime()))) {
						tempList.add(newsModel);
					} else {
						break;
					}
				}

				// Each group holds one run of adjacent news items.
				weekNewsModel.setNews(tempList);
				weekNews.add(weekNewsModel);
			}
		}
	}

	/**
	 * Writes the user's coordinates into the caller's params object, so a static set such as
	 * expertParams keeps them. When there is no user address, any coordinates written earlier stay
	 * as they were. The reply goes to a UserListCallback that holds this fragment.
	 */
	void loadExperts(AjaxParams model) {

		if (MApplication.getUserAddress() != null) {
			model.put("Longitude", MApplication.getUserAddress().getLongitude()
					+ "");
			model.put("Latitude", MApplication.getUserAddress().getLatitude() + "");
		}

		Out.info("params", model.toString());

		HttpUtil.getInstance().getRespon(
				"http://www.api.example/Service/User/SearchList", model,
				new UserListCallback(RelatedFragment.this));
	}

	/**
	 * Same as loadExperts but for the news search, with the reply going to NewsListCallback.
	 */
	final void loadNews(AjaxParams model) {
		if (MApplication.getUserAddress() != null) {
			model.put("Longitude", MApplication.getUserAddress().getLongitude()
					+ "");
			model.put("Latitude", MApplication.getUserAddress().getLatitude() + "");
		}
		Out.info("params", model.toString());
		HttpUtil.getInstance().getRespon(
				"http://www.api.example/Service/News/SearchList", model,
				new NewsListCallback(RelatedFragment.this));
	}

	/**
	 * Turns the JumpModel into screen state. "相关专家", "相关产品" and "相关资讯" set currentType, and any
	 * other type leaves it unchanged. Map mode "地图" shows the map and "列表" shows the list. Both
	 * modes reload experts through initExpertData whatever the type, and updateTabs then restyles
	 * the tabs.
	 */
	private void applyJumpModel() {
		if (this.jumpModel == null) {
			jumpModel = new JumpModel();
		}

		if (jumpModel != null) {
			// Appending "" turns a null type into the text "null", which matches no branch, so no
			// exception is thrown.
			String type = jumpModel.getType() + "";
			Out.info("TKINFO", "newtype" + type);
			if (type.equals("相关专家")) {
				currentType = "专家";

			} else if (type.equals("相关产品")) {
				currentType = "产品";
			} else if (type.equals("相关资讯")) {
				currentType = "资讯";
			}

			String map = jumpModel.getMap() + "";
			if (map.equals("地图")) {

				peripheryText.setTextColor(getResources().getColor(
						R.color.base));

				mapContainer.setVisibility(View.VISIBLE);
				listView.setVisibility(View.GONE);
				mapRadio.setChecked(true);
				// Makes sure the map is set up before the expert reply arrives and markers are
				// drawn.
				ensureMap();

				initExpertData();
			} else if (map.equals("列表")) {
				peripheryText.setTextColor(getResources().getColor(R.color.black));
				mapContainer.setVisibility(View.GONE);
				listView.setVisibility(View.VISIBLE);
				// 底部按钮置为列表
				listRadio.setChecked(true);

				initExpertData();
			}
		}
		updateTabs();
	}

	/**
	 * Same as loadExperts but for the product search, with the reply going to ProductListCallback.
	 */
	final void loadProducts(AjaxParams model) {
		if (MApplication.getUserAddress() != null) {
			model.put("Longitude", MApplication.getUserAddress().getLongitude()
					+ "");
			model.put("Latitude", MApplication.getUserAddress().getLatitude() + "");
		}
		Out.info("params", model.toString());
		HttpUtil.getInstance().getRespon(
				"http://www.api.example/Service/Product/SearchList", model,
				new ProductListCallback(RelatedFragment.this));
	}

	// 获取当前专家
	private void initExpertData() {
		// Works on a fresh params object, so sort and filter values in expertParams are left
		// alone. Map mode asks for Integer.MAX_VALUE items per page so that one reply holds every
		// expert for the markers. List mode asks for page 1. The list is sorted by distance in
		// descending order.
		Out.info("RelativeLayout----->>initExpdata");

		AjaxParams params = new AjaxParams();
		if (mapRadio.isChecked()) {
			params.put("perPage", "2147483647");
		} else {
			params.put("page", "1");
			params.remove("perPage");
		}

		params.put("sortType", "按离我最近排序");
		params.put("sortOrder", "降序");

		if (MApplication.getUserAddress() != null) {
			params.put("Longitude", MApplication.getUserAddress().getLongitude()
					+ "");
			params.put("Latitude", MApplication.getUserAddress().getLatitude() + "");
		}

		loadExperts(params);
	}

	/**
	 * Must run after rootView is inflated. It binds the info panel views, registers this fragment
	 * as their click listener and shows the panel only when selectedUser is set. Name and area
	 * fall back to "" when UrlEncodeUtil.isEmpty reports them empty, the same as in onMarkerClick.
	 */
	private void bindSelectedExpert() {
		this.detailText = (TextView) rootView.findViewById(R.id.tv_detail);
		this.nameText = (TextView) rootView.findViewById(R.id.tv_name);
		this.collectText = (TextView) rootView.findViewById(R.id.tv_collect);
		this.addressText = (TextView) rootView.findViewById(R.id.tv_adress);
		this.questionText = (TextView) rootView.findViewById(R.id.tv_question);
		this.collectLayout = (RelativeLayout) rootView
				.findViewById(R.id.rl_collect);
		infoLayout = (RelativeLayout) rootView.findViewById(R.id.rl_info);
		actionLayout = (RelativeLayout) rootView.findViewById(R.id.rl_action);

		detailText.setOnClickListener(this);
		collectLayout.setOnClickListener(this);
		questionText.setOnClickListener(this);

		// 是该专家
		if (selectedUser != null) {
			infoLayout.setVisibility(View.VISIBLE);
			actionLayout.setVisibility(View.VISIBLE);
			String nameS = selectedUser.getNickName();

			String address = selectedUser.getArea();

			String name = UrlEncodeUtil.isEmpty(nameS) ? "" : nameS;
			String add = UrlEncodeUtil.isEmpty(address) ? "" : address;
			nameText.setText(name);
			addressText.setText(add);
		} else {// 否则隐藏
			infoLayout.setVisibility(View.GONE);
			actionLayout.setVisibility(View.GONE);
		}
	}

	private void toggleMask() {
		// The visibility of sortText serves as the state of both views, because hideMask and
		// showMask always change them together.
		if (sortText.isShown()) {
			hideMask();
		} else {
			showMask();
		}
	}

	private void hideMask() {
		whiteMask.setVisibility(View.GONE);
		sortText.setVisibility(View.GONE);
	}

	private void showMask() {
		sortText.setVisibility(View.VISIBLE);
		whiteMask.setVisibility(View.VISIBLE);
	}

	private void initAdapters() {
		// All three adapters start with null data. expertTab must already be assigned by initViews
		// before viewSize is measured here.
		maskAnimation = AnimationUtils.loadAnimation(context,
				R.anim.dropdown_mask_out);

		productAdapter = new ProductListAdapter(context, null, density, itemWidth);
		newsAdapter = new WeekNewsAdapter(context, null);
		expertAdapter = new ExpertDistanceAdapter(context, null);
		viewSize = Tools.getViewHeightandWidth(expertTab);
	}

	PopupWindow productSortPopup;
	private RadioGroup productSortGroup;
	private RadioGroup newsSortGroup;
	PopupWindow newsSortPopup;

	private void initTypePopup() {
		// Builds the map/list chooser that onClick shows under expertTab.
		View root = LayoutInflater.from(context).inflate(
				R.layout.popupwindow_type, null);
		root.setAlpha(220);
		typePopup = new PopupWindow(root, LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT, true);
		// PopupWindow needs a background drawable before outside touches and the back key will
		// dismiss it on many Android versions.
		typePopup.setBackgroundDrawable(new BitmapDrawable());
		typePopup.setFocusable(true);
		typePopup.setOutsideTouchable(true);

		typeGroup = (RadioGroup) root.findViewById(R.id.rg_type);
		mapRadio = (RadioButton) root.findViewById(R.id.rb_map);
		listRadio = (RadioButton) root.findViewById(R.id.rb_list);

		mapRadio.setOnClickListener(this);
		listRadio.setOnClickListener(this);
	}

	private void initExpertSortPopup() {
		// The popup spans the full display width and drops below sortText. Choices go to
		// ExpertSortListener. The product and news tabs also call check on this sortGroup to reset
		// it to rb_complex.
		LayoutInflater inflater = LayoutInflater.from(context);
		Display display = getActivity().getWindowManager()
				.getDefaultDisplay();

		View root = LayoutInflater.from(context).inflate(
				R.layout.popupwindow_sort_expert, null);
		root.setAlpha(220);

		this.expertSortPopup = new PopupWindow(root, display.getWidth(),
				LayoutParams.WRAP_CONTENT, true);
		sortGroup = (RadioGroup) root.findViewById(R.id.rg_sort);

		expertSortPopup.setBackgroundDrawable(new BitmapDrawable());
		expertSortPopup.setFocusable(true);
		expertSortPopup.setOutsideTouchable(true);
		expertSortPopup.setAnimationStyle(R.style.fiter);
		this.expertSortPopup.setOnDismissListener(new ExpertSortDismissListener(
				this));

		sortGroup
				.setOnCheckedChangeListener(new ExpertSortListener(this));
	}

	/**
	 * Same construction as initExpertSortPopup, using the product layout and ProductSortListener.
	 */
	private void initProductSortPopup() {
		LayoutInflater inflater = LayoutInflater.from(context);
		Display display = getActivity().getWindowManager()
				.getDefaultDisplay();

		View root = LayoutInflater.from(context).inflate(
				R.layout.popupwindow_sort_product, null);
		root.setAlpha(220);

		productSortPopup = new PopupWindow(root, display.getWidth(),
				LayoutParams.WRAP_CONTENT, true);

		productSortGroup = (RadioGroup) root
				.findViewById(R.id.rg_sort_product);

		productSortPopup.setBackgroundDrawable(new BitmapDrawable());
		productSortPopup.setFocusable(true);
		productSortPopup.setOutsideTouchable(true);
		productSortPopup.setAnimationStyle(R.style.fiter);
		productSortPopup
				.setOnDismissListener(new ProductSortDismissListener(this));

		productSortGroup
				.setOnCheckedChangeListener(new ProductSortListener(this));
	}

	/**
	 * Same construction as initExpertSortPopup, using the news layout and NewsSortListener.
	 */
	private void initNewsSortPopup() {
		LayoutInflater inflater = LayoutInflater.from(context);
		Display display = getActivity().getWindowManager()
				.getDefaultDisplay();

		View root = LayoutInflater.from(context).inflate(
				R.layout.popupwindow_sort_news, null);
		root.setAlpha(220);
		newsSortPopup = new PopupWindow(root, display.getWidth(),
				LayoutParams.WRAP_CONTENT, true);
		newsSortGroup = (RadioGroup) root.findViewById(R.id.rg_sort_news);

		newsSortPopup.setBackgroundDrawable(new BitmapDrawable());
		newsSortPopup.setFocusable(true);
		newsSortPopup.setOutsideTouchable(true);
		newsSortPopup.setAnimationStyle(R.style.fiter);
		newsSortPopup.setOnDismissListener(new NewsSortDismissListener(
				this));

		newsSortGroup.setOnCheckedChangeListener(new NewsSortListener(this));
	}

	private void initFilterPopups() {
		// Each popup comes from its class's getInstance with this context, and each gets a dismiss
		// listener that holds this fragment.
		expertFilterPopup = ExpertFilterPopuwindow.getInstance(context);
		expertFilterPopup
				.setDismisslistener(new ExpertFilterDismissListener(this));
		productFilterPopup = ProductFilterPopuwindow.getInstance(context);
		productFilterPopup
				.setDismisslistener(new ProductFilterDismissListener(this));
		newsFilterPopup = NewsFilterPopuwindow.getInstance(context);
		newsFilterPopup.setDismisslistener(new NewsFilterDismissListener(this));
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater
				.inflate(R.layout.fragment_related, container, false);
		// MapView must receive onCreate with the saved state before its map is used. The later
		// lifecycle methods forward to it for the same reason.
		mapView = (MapView) rootView.findViewById(R.id.view_map).findViewById(
				R.id.map);
		mapView.onCreate(savedInstanceState);

		savedState = savedInstanceState;
		handler = new Handler();

		// context must be set before initViews, because the adapters, popups and updateTabs all
		// read it.
		context = getActivity();

		initViews();

		return rootView;
	}

	/**
	 * The order matters. Views are found first, then the adapters are built (they need expertTab),
	 * then the popups (the type popup creates mapRadio and listRadio), then the info panel. The
	 * map is set up last, before the jump model, the first page load and the tab styling.
	 */
	protected void initViews() {
		sortText = (TextView) rootView.findViewById(R.id.tv_sort);
		filterText = (TextView) rootView.findViewById(R.id.tv_filter);
		peripheryText = (TextView) rootView.findViewById(R.id.tv_periphery);
		expertTab = (TextView) rootView.findViewById(R.id.tv_expert);
		productTab = (TextView) rootView.findViewById(R.id.tv_product);
		newsTab = (TextView) rootView.findViewById(R.id.tv_news);
		listView = (PullToRefreshSwipeMenuListView) rootView
				.findViewById(R.id.list);

		listView.setPullRefreshEnable(true);
		listView.setPullLoadEnable(true);
		listView.setXListViewListener(this);
		listView.setAutoLoadEnable(true);
		searchEdit = (EditText) rootView.findViewById(R.id.et_search);
		searchLayout = (LinearLayout) rootView.findViewById(R.id.ll_search);

		mapContainer = rootView.findViewById(R.id.view_map);
		mapView = (MapView) mapContainer.findViewById(R.id.map);

		density = getResources().getDimension(R.dimen.dp);
		itemWidth = (rootView.getResources().getDisplayMetrics().widthPixels - (int) (density * 5.8f)) / 3;

		whiteMask = rootView.findViewById(R.id.view_white);

		// setupMap registers the same click listener again on the same map.
		mapView.getMap().setOnMapClickListener(this);

		listView.setOnItemClickListener(this);

		peripheryText.setOnClickListener(this);
		sortText.setOnClickListener(this);
		filterText.setOnClickListener(this);
		expertTab.setOnClickListener(this);
		productTab.setOnClickListener(this);
		newsTab.setOnClickListener(this);
		searchEdit.addTextChangedListener(new SearchTextWatcher(this));

		initAdapters();

		initExpertSortPopup();
		initProductSortPopup();
		initNewsSortPopup();
		initTypePopup();
		initFilterPopups();

		bindSelectedExpert();

		// Setting aMap to null makes ensureMap fetch and configure the map of the current mapView,
		// even when the view is rebuilt on a kept fragment instance.
		aMap = null;
		ensureMap();
		applyJumpModel();
		reloadFirstPage();
		updateTabs();

	}

	/**
	 * Only copies the values into the existing jumpModel. They take effect at the next
	 * applyJumpModel, which runs on view creation or when the fragment becomes visible. A null
	 * model throws NullPointerException.
	 */
	public void applyJump(JumpModel model) {
		this.jumpModel.setType(model.getType());
		this.jumpModel.setMap(model.getMap());
	}

	@Override
	public void activate(OnLocationChangedListener listener) {
		locationListener = listener;
		if (locationManager == null) {
			locationManager = LocationManagerProxy.getInstance(context);

			locationManager.requestLocationData(
					LocationProviderProxy.AMapNetwork, 2000, 10, this);
		}
	}

	@Override
	public void deactivate() {
		locationListener = null;
		if (locationManager != null) {
			locationManager.removeUpdates(this);
			locationManager.destroy();
		}
		locationManager = null;
	}

	/**
	 * This overload and the provider callbacks below do nothing. Fixes are handled by the
	 * AMapLocation overload.
	 */
	@Override
	public void onLocationChanged(Location location) {

	}

	@Override
	public void onStatusChanged(String provider, int status, Bundle extras) {

	}

	@Override
	public void onProviderEnabled(String provider) {

	}

	@Override
	public void onProviderDisabled(String provider) {

	}

	@Override
	public void onLocationChanged(AMapLocation aLocation) {
		// Forwards the fix so the map's location layer moves, and keeps it for refreshMarkers. The
		// yellow marker is not redrawn here; it appears on the next refreshMarkers.
		if (locationListener != null && aLocation != null) {
			locationListener.onLocationChanged(aLocation);
			Double geoLat = aLocation.getLatitude();
			Double geoLng = aLocation.getLongitude();

			myLocation = new LatLng(geoLat, geoLng);
		}
	}

	@Override
	public void onMapLoaded() {
	}

	@Override
	public void onMapClick(LatLng point) {
		// Hides the info panel but keeps selectedUser, so the detail and question actions still
		// act on the last expert.
		Out.info("tapped, point=tapped, point=");
		infoLayout.setVisibility(View.GONE);
		actionLayout.setVisibility(View.GONE);
	}

	@Override
	public boolean onMarkerClick(Marker marker) {
		Out.info("onMakerClick");
		selectedUser = (UserModel) marker.getObject();

		if (selectedUser != null) {

			infoLayout.setVisibility(View.VISIBLE);
			actionLayout.setVisibility(View.VISIBLE);
			String nameS = selectedUser.getNickName();

			String address = selectedUser.getArea();

			String name = UrlEncodeUtil.isEmpty(nameS) ? "" : nameS;
			String add = UrlEncodeUtil.isEmpty(address) ? "" : address;
			nameText.setText(name);
			addressText.setText(add);
		}

		refreshMarkers();
		return false;
	}

	/**
	 * Only the first call after aMap is nulled configures the map. Every call redraws the markers.
	 */
	final void ensureMap() {
		if (aMap == null) {
			aMap = mapView.getMap();
			uiSettings = aMap.getUiSettings();
			uiSettings.setZoomControlsEnabled(false);
			setupMap();
		}

		refreshMarkers();
	}

	private void setupMap() {
		// The own-location layer uses the yellow icon with a transparent accuracy circle. The
		// camera then zooms to level 16.
		MyLocationStyle locationStyle = new MyLocationStyle();
		locationStyle
				.myLocationIcon(BitmapDescriptorFactory
						.fromResource(R.drawable.map_noselected_yellow));

		locationStyle.strokeColor(Color.TRANSPARENT);
		locationStyle.radiusFillColor(Color.TRANSPARENT);
		aMap.setMyLocationStyle(locationStyle);

		aMap.setLocationSource(this);// 设置定位监听
		aMap.getUiSettings().setMyLocationButtonEnabled(true);
		aMap.setMyLocationEnabled(true);// 设置为true表示显示定位层并可触发定位，false表示隐藏定位层并不可触发定位，默认是false
		aMap.setOnMapLoadedListener(this);
		aMap.setOnMarkerClickListener(this);
		aMap.setOnMapClickListener(this);
		aMap.moveCamera(CameraUpdateFactory.zoomTo(16));
	}

	private void refreshMarkers() {
		// clear removes every marker, including the old own-location marker, before they are all
		// redrawn. The anchor 0.5, 0.5 centers each icon on its point.
		aMap.clear();

		if (experts != null) {
			for (int i = 0; i < experts.size(); i++) {
				com.quavoro.deonline.bean.UserModel model = experts.get(i);
				double xx, yy;
				// An expert without numeric longitude and latitude strings gets no marker. LatLng
				// takes latitude first.
				try {
					String x = model.getLongitude();
					xx = Double.parseDouble(x);
					String y = model.getLatitude();
					yy = Double.parseDouble(y);
				} catch (NumberFormatException | NullPointerException e) {
					continue;
				}
				LatLng latLng = new LatLng(yy, xx);
				Marker marker2 = aMap.addMarker(new MarkerOptions().anchor(
						0.5f, 0.5f)
						.position(latLng)
						.icon(BitmapDescriptorFactory
								.fromResource(R.drawable.map_noselected)));
				marker2.setObject(model);
			}
		}
		if (myLocation != null) {
			aMap.addMarker(new MarkerOptions()
					.anchor(0.5f, 0.5f)
					.position(myLocation)
					.icon(BitmapDescriptorFactory
							.fromResource(R.drawable.map_noselected_yellow)));
		}

	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);

		if (!hidden)
			applyJumpModel();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Builds the intent based on currentType. For experts, a null item starts nothing. For
		// news, a tap does nothing.
		if (currentType.equals("专家")) {
			UserModel expert = (UserModel) listView
					.getItemAtPosition(position);

			Intent intent = new Intent(context, ActivityExpert.class);

			if (expert != null) {
				intent.putExtra("expertId", expert.getId());
				startActivity(intent);
			}
		} else if (currentType.equals("产品")) {
			ProductModel product = (ProductModel) listView
					.getItemAtPosition(position);

			Intent intent = new Intent(context, ActivityProduct.class);
			intent.putExtra("ID", product.getId());
			startActivity(intent);
		} else if (currentType.equals("资讯")) {

		}
	}

	/**
	 * Sends the static params of the current type. An unknown type sends no request.
	 */
	private void loadCurrentData() {
		if (currentType.equals("专家")) {
			loadExperts(expertParams);
		} else if (currentType.equals("产品")) {
			this.loadProducts(productParams);
		} else if (currentType.equals("资讯")) {
			this.loadNews(newsParams);
		}
	}

	/**
	 * The selected tab gets its selected background and the base color, and the others get the
	 * default background and white. The periphery label set here is matched by its text in
	 * onClick, so the two must stay in step. Only the news branch also hides the map and shows the
	 * list and search.
	 */
	private void updateTabs() {
		if (currentType.equals("专家")) {
			peripheryText.setText("周边专家");
			this.expertTab
					.setBackgroundResource(R.drawable.msg_bg_left_selected);
			this.productTab
					.setBackgroundResource(R.drawable.msg_bg_centre_default);
			this.newsTab.setBackgroundResource(R.drawable.msg_bg_right_default);
			this.expertTab.setTextColor(context.getResources().getColor(
					R.color.base));
			this.productTab.setTextColor(context.getResources().getColor(
					R.color.white));
			this.newsTab.setTextColor(context.getResources()
					.getColor(R.color.white));
			this.searchLayout.setVisibility(View.GONE);
		} else if (currentType.equals("产品")) {
			peripheryText.setText("最近发布");
			this.expertTab
					.setBackgroundResource(R.drawable.msg_bg_left_default);
			this.productTab
					.setBackgroundResource(R.drawable.msg_bg_centre_selected);
			this.newsTab.setBackgroundResource(R.drawable.msg_bg_right_default);
			this.expertTab.setTextColor(context.getResources().getColor(
					R.color.white));
			this.productTab.setTextColor(context.getResources().getColor(
					R.color.base));
			this.newsTab.setTextColor(context.getResources()
					.getColor(R.color.white));
			this.searchLayout.setVisibility(View.GONE);
		} else if (currentType.equals("资讯")) {
			peripheryText.setText("热门资讯");
			this.expertTab
					.setBackgroundResource(R.drawable.msg_bg_left_default);
			this.productTab
					.setBackgroundResource(R.drawable.msg_bg_centre_default);
			this.newsTab
					.setBackgroundResource(R.drawable.msg_bg_right_selected);
			this.expertTab.setTextColor(context.getResources().getColor(
					R.color.white));
			this.productTab.setTextColor(context.getResources().getColor(
					R.color.white));
			this.newsTab.setTextColor(context.getResources().getColor(
					R.color.base));
			this.mapContainer.setVisibility(View.GONE);
			// 显示搜索框
			searchLayout.setVisibility(View.VISIBLE);
			listView.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		// The checks run in order: no logged-in user opens login, the user's own id shows a toast,
		// and otherwise the selected expert is collected. With no selected expert, nothing
		// happens.
		case R.id.rl_collect: {
			if (MApplication.getCurrentUser() == null) {
				Intent intent = new Intent(context, ActivityLogIn.class);
				startActivity(intent);
			} else if (selectedUser != null && MApplication.getCurrentUser().getId()
					.equals(selectedUser.getId())) {
				AlertHelper.showToast(context, "不能收藏自己");
			} else if (selectedUser != null
					&& MApplication.getCurrentUser() != null) {
				collectExpert(selectedUser.getId());
			}
		}
			break;
		// With no selected expert, the intent is built but never started.
		case R.id.tv_detail: {
			Intent intent = new Intent(context, ActivityExpert.class);
			if (selectedUser != null) {
				intent.putExtra("expertId", selectedUser.getId());
				startActivity(intent);
				return;
			}
		}
			break;
		case R.id.tv_question: {
			// The checks run in order: an expert must be selected, the user must be logged in and
			// the expert must not be the user.
			if (selectedUser == null) {
				AlertHelper.showToast(context, "专家数据有误");
				return;
			}

			if (MApplication.getCurrentUser() == null) {
				Intent intent = new Intent(context, ActivityLogIn.class);
				startActivity(intent);
				return;
			}

			if (MApplication.getCurrentUser().getId()
					.equals(selectedUser.getId())) {
				AlertHelper.showToast(context, "不能向自己提问");
				return;
			}

			Intent intent = new Intent(context, ActivityAskExpert.class);
			intent.putExtra("expertId", selectedUser.getId());
			startActivity(intent);
		}
			break;
		case R.id.tv_expert:

			// Selects the list radio only when the list is on screen, so map mode keeps the map
			// radio checked.
			if (listView.isShown()) {
				listRadio.setChecked(true);
			}

			currentType = "专家";
			currentPage = 1;
			shownPage = 1;
			isLoadingMore = false;

			filterText.setTextColor(getResources().getColor(R.color.black));
			peripheryText.setTextColor(getResources().getColor(R.color.black));

			// Resets expertParams to page 1, "综合排序" and descending order before loading, so
			// earlier sort choices for experts are replaced.
			expertParams.put("page", "1");
			expertParams.put("sortType", "综合排序");
			expertParams.put("sortOrder", "降序");
			loadExperts(expertParams);
			updateTabs();

			if (typePopup.isShowing()) {
				typePopup.dismiss();
			} else {
				// Toggles the map/list chooser below expertTab, offset by one fifteenth of the
				// first element of viewSize.
				typePopup.showAsDropDown(expertTab, viewSize[0] / 15, 0);
			}

			break;
		case R.id.tv_product:
			currentType = "产品";
			currentPage = 1;
			shownPage = 1;
			isLoadingMore = false;
			peripheryText.setTextColor(getResources().getColor(R.color.black));
			// Products always show in the list. Page, sort and order in productParams are reset
			// the same way as for experts.
			productParams.put("page", "1");
			productParams.put("sortType", "综合排序");
			productParams.put("sortOrder", "降序");
			loadProducts(productParams);
			mapContainer.setVisibility(View.GONE);
			listView.setVisibility(View.VISIBLE);
			sortGroup.check(R.id.rb_complex);
			updateTabs();
			showMask();
			break;

		case R.id.tv_news:
			currentType = "资讯";
			currentPage = 1;
			shownPage = 1;
			isLoadingMore = false;

			peripheryText.setTextColor(getResources().getColor(R.color.black));
			// Resets newsParams to page 1 with the combined sort in descending order. Any isHot
			// value put earlier stays.
			newsParams.put("page", "1");
			newsParams.put("sortType", "综合排序");
			newsParams.put("sortOrder", "降序");

			loadNews(newsParams);
			sortGroup.check(R.id.rb_complex);
			updateTabs();

			showMask();
			break;
		case R.id.tv_sort:
			// Opens or closes the sort popup that belongs to the current type.
			if (currentType.equals("专家")) {
				toggleSortPopup(expertSortPopup);
			} else if (currentType.equals("产品")) {
				toggleSortPopup(productSortPopup);
			} else if (currentType.equals("资讯")) {
				toggleSortPopup(newsSortPopup);
			}
			filterText.setTextColor(getResources().getColor(R.color.black));
			peripheryText.setTextColor(getResources().getColor(R.color.black));
			break;
		case R.id.tv_periphery:
			currentPage = 1;
			shownPage = 1;
			isLoadingMore = false;
			peripheryText.setTextColor(getResources().getColor(R.color.base));

			// The action depends on the label that updateTabs set. "周边专家" loads every expert by
			// distance into the map using fresh params. The other two labels put isHot "1" into
			// the static params, where it stays for later loads of that type.
			if (peripheryText.getText().toString().equals("周边专家")) {
				mapContainer.setVisibility(View.VISIBLE);
				listView.setVisibility(View.GONE);
				ensureMap();
				hideMask();
				mapRadio.setChecked(true);
				AjaxParams model = new AjaxParams();
				model.put("perPage", "2147483647");
				model.put("sortType", "按离我最近排序");
				model.put("sortOrder", "降序");
				loadExperts(model);
			} else if (peripheryText.getText().toString().equals("热门资讯")) {
				newsParams.put("page", "1");
				newsParams.put("isHot", "1");
				newsParams.put("sortType", "综合排序");
				newsParams.put("sortOrder", "降序");
				loadNews(newsParams);
			} else if (peripheryText.getText().toString().equals("最近发布")) {
				productParams.put("page", "1");
				productParams.put("isHot", "1");
				productParams.put("sortType", "综合排序");
				productParams.put("sortOrder", "降序");
				loadProducts(productParams);
			}
			filterText.setTextColor(getResources().getColor(R.color.black));
			break;
		case R.id.tv_filter:
			// Each type has its own filter popup. Opening one marks filterText active, and closing
			// it here only resets the color.
			if (currentType.equals("专家")) {
				if (expertFilterPopup.isShowing()) {
					expertFilterPopup.dismiss();
					filterText.setTextColor(getResources().getColor(
							R.color.black));
				} else {
					expertFilterPopup.showFilterPopuwindow(filterText);

					filterText.setTextColor(getResources().getColor(
							R.color.base));

					Drawable rightDrawable = context.getResources()
							.getDrawable(R.drawable.ic_dropdown_actived);

					filterText.setCompoundDrawablesWithIntrinsicBounds(null,
							null, rightDrawable, null);
				}
			} else if (currentType.equals("产品")) {
				if (productFilterPopup.isShowing()) {
					productFilterPopup.dismiss();
					filterText.setTextColor(getResources().getColor(
							R.color.black));
				} else {
					productFilterPopup.showFilterPopuwindow(filterText);
					filterText.setTextColor(getResources().getColor(
							R.color.base));

					Drawable rightDrawable = context.getResources()
							.getDrawable(R.drawable.ic_dropdown_actived);
					filterText.setCompoundDrawablesWithIntrinsicBounds(null,
							null, rightDrawable, null);
				}

			} else if (currentType.equals("资讯")) {
				if (newsFilterPopup.isShowing()) {
					newsFilterPopup.dismiss();
					filterText.setTextColor(getResources().getColor(
							R.color.black));
				} else {
					newsFilterPopup.showFilterPopuwindow(filterText);
					filterText.setTextColor(getResources().getColor(
							R.color.base));
					Drawable rightDrawable = context.getResources()
							.getDrawable(R.drawable.ic_dropdown_actived);

					filterText.setCompoundDrawablesWithIntrinsicBounds(null,
							null, rightDrawable, null);
				}
			}
			peripheryText.setTextColor(getResources().getColor(R.color.black));
			break;

		case R.id.rb_map: {

			// Loads every expert by distance with fresh params for the markers. toggleMask flips
			// both the mask and the sort label, based on the visibility of sortText.
			currentPage = 1;
			shownPage = 1;
			isLoadingMore = false;

			AjaxParams model = new AjaxParams();
			model.put("perPage", "2147483647");
			model.put("sortType", "按离我最近排序");
			model.put("sortOrder", "降序");
			loadExperts(model);
			mapContainer.setVisibility(View.VISIBLE);
			listView.setVisibility(View.GONE);

			typePopup.dismiss();
			toggleMask();
		}
			break;
		// 当选择地图底部的列表
		case R.id.rb_list:
			// Reuses the static expertParams, so their current page, sort and filters apply to the
			// list.
			loadExperts(RelatedFragment.expertParams);
			currentPage = 1;
			shownPage = 1;
			isLoadingMore = false;
			mapContainer.setVisibility(View.GONE);
			listView.setVisibility(View.VISIBLE);

			typePopup.dismiss();
			showMask();
			break;
		default:
			break;
		}
	}

	private Bundle savedState;

	@Override
	public void onResume() {
		super.onResume();
		// Forwards the lifecycle to MapView, as AMap's MapView requires.
		mapView.onResume();
	}

	@Override
	public void onPause() {
		super.onPause();
		mapView.onPause();
		// Stops location updates whenever the fragment pauses.
		deactivate();
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		mapView.onSaveInstanceState(outState);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		mapView.onDestroy();
	}

	@Override
	public void onRefresh() {
		// Reloads page 1 of the current type, then posts a RefreshTimeRunnable holding this
		// fragment after 2000 ms.
		reloadFirstPage();
		isLoadingMore = false;
		handler.postDelayed(new RefreshTimeRunnable(this), 2000);
	}

	/**
	 * Requests the next page, if any, and posts a RefreshCompleteRunnable after 2000 ms.
	 */
	@Override
	public void onLoadMore() {
		Out.info("OnLoadMore");
		loadNextPage();
		handler.postDelayed(new RefreshCompleteRunnable(this), 2000);
	}

	/**
	 * Advances the page and requests it only within totalPages. For example, with totalPages 3, a
	 * currentPage of 1 becomes 2 and requests page "2", while a currentPage of 3 becomes 4, falls
	 * back to 3 and requests nothing. isLoadingMore is set to true in both cases.
	 */
	private void loadNextPage() {
		this.isLoadingMore = true;
		currentPage++;
		if (currentPage <= totalPages) {
			if (currentType.equals("专家")) {
				expertParams.put("page", currentPage + "");
			} else if (currentType.equals("产品")) {
				productParams.put("page", currentPage + "");
			} else if (currentType.equals("资讯")) {
				newsParams.put("page", currentPage + "");
			}
			loadCurrentData();
		} else {
			currentPage = totalPages;
		}
		shownPage = currentPage;
	}

	/**
	 * Writes page "1" into the static params of the current type and loads it.
	 */
	private void reloadFirstPage() {
		this.isLoadingMore = false;
		currentPage = 1;
		if (currentType.equals("专家")) {
			expertParams.put("page", currentPage + "");
		} else if (currentType.equals("产品")) {
			productParams.put("page", currentPage + "");
		} else if (currentType.equals("资讯")) {
			newsParams.put("page", currentPage + "");
		}
		loadCurrentData();
		shownPage = currentPage;
	}

	/**
	 * Stamps the refresh time and stops both the pull-refresh indicator and the load-more
	 * indicator of the list.
	 */
	public void onRefreshComplete() {
		listView.setRefreshTime(RefreshTimeUtil.getRefreshTime(this.context));
		listView.stopRefresh();
		listView.stopLoadMore();
	}

	/**
	 * Found in initViews. whiteMask is always shown and hidden together with sortText.
	 */
	TextView sortText;
	TextView filterText;
	TextView expertTab;
	TextView productTab;
	TextView newsTab;
	View whiteMask;
}
