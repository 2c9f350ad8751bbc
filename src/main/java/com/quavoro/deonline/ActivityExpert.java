/*
 * Displays an expert's profile: onCreate wires the header views and a tabbed pager, shows a
 * progress indicator and requests the user record by the "expertId" extra, passing ExpertCallback
 * for the reply. The show methods fill the header, personal and company views from the user field,
 * which also gates every click until it is set. Clicks open the avatar in an image viewer, add or
 * remove the expert from favourites, or open ask, pet and product screens, sending visitors who
 * aren't signed in to the login screen first.
 */
package com.quavoro.deonline;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.view.PagerTabStrip;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.quavoro.deonline.adapter.EvaluateAdapter;
import com.quavoro.deonline.adapter.ExperienceAdapter;
import com.quavoro.deonline.base.BaseActivity;
import com.quavoro.deonline.base.MApplication;
import com.quavoro.deonline.bean.UserModel;
import com.quavoro.deonline.photoutil.ImagePagerActivity;
import com.quavoro.deonline.utils.HttpUtil;
import com.talriza.kit.utils.ui.AlertHelper;
import com.talriza.kit.utils.util.UrlEncodeUtil;
import com.nostra13.universalimageloader.core.ImageLoader;
import net.tsz.afinal.http.AjaxParams;

import java.util.ArrayList;

public class ActivityExpert extends BaseActivity implements View.OnClickListener {

	/**
	 * Most recent instance, set in onCreate; openImageViewer and the toasts use it as their
	 * context.
	 */
	static ActivityExpert instance;
	// view
	private ImageView avatarView;
	private ImageView storyImage;
	private TextView nameView;
	private TextView headerSignature;

	private TextView companyView;
	private TextView telView;
	private TextView localView;
	private TextView productView;

	private TextView nicknameView;
	private TextView phoneView;
	private TextView areaView;
	private TextView careerView;
	private TextView infoSignature;

	private LinearLayout productLayout;
	private LinearLayout petLayout;
	/**
	 * Its label doubles as the favourite state that toggleCollect reads.
	 */
	Button collectButton;
	Button askButton;
	TextView backView;

	ListView experienceList;// 体验记录
	ListView evaluateList;// 用户评价

	ExperienceAdapter experienceAdapter;
	EvaluateAdapter evaluateAdapter;

	View experienceView;// 体验记录

	ViewPager pager = null;
	PagerTabStrip tabStrip = null;
	/**
	 * Appended in step with pageTitles, so the same index gives a page and its title.
	 */
	ArrayList<View> pageViews = new ArrayList<View>();
	ArrayList<String> pageTitles = new ArrayList<String>();
	View basicView;// 基本资料

	View evaluateView;// 用户评价
	View shopView;// 店铺信息

	public String logTag = "tag";
	/**
	 * Stays empty unless the launching Intent carries a non-empty expertId.
	 */
	String expertId = "";

	/**
	 * Null until the profile is loaded; onClick ignores every click while it is null.
	 */
	UserModel user;

	/**
	 * Binds the shop page's views and makes the product row clickable through onClick.
	 */
	private void bindCompanyViews(View view) {
		companyView = (TextView) view.findViewById(R.id.tv_company);
		telView = (TextView) view.findViewById(R.id.tv_tel);
		localView = (TextView) view.findViewById(R.id.tv_local);
		productView = (TextView) view.findViewById(R.id.tv_product);
		productLayout = (LinearLayout) view.findViewById(R.id.ll_product);
		productLayout.setOnClickListener(this);
	}

	/**
	 * Content that UrlEncodeUtil.isEmpty reports as empty clears the view instead of leaving its
	 * old text.
	 */
	private void setTextOrEmpty(TextView view, String content) {
		if (!UrlEncodeUtil.isEmpty(content))
			view.setText(content);
		else
			view.setText("");
	}

	/**
	 * Loads asynchronously through the shared ImageLoader, with an AvatarLoadListener given this
	 * activity and the target view.
	 */
	private void loadImage(String url, ImageView view) {
		ImageLoader.getInstance().displayImage(url, view,
				new AvatarLoadListener(this, view));
	}

	/**
	 * Binds the basic page's views and makes the pet row clickable through onClick.
	 */
	private void bindPersonalViews(View view) {
		nicknameView = (TextView) view.findViewById(R.id.tv_nickname);
		phoneView = (TextView) view.findViewById(R.id.tv_phone);
		areaView = (TextView) view.findViewById(R.id.tv_area);
		careerView = (TextView) view.findViewById(R.id.tv_career);
		infoSignature = (TextView) view.findViewById(R.id.tv_signature);
		petLayout = (LinearLayout) view.findViewById(R.id.ll_pet);
		petLayout.setOnClickListener(this);
	}

	// 按钮文字决定是收藏还是取消收藏
	private void toggleCollect(String userId) {
		// Matching the add label posts to the add service, matching the collected label posts to
		// the delete service, and any other label sends nothing; both requests carry only userId.
		boolean actionType = collectButton.getText().toString().equals("+ 收藏");
		AjaxParams params = new AjaxParams();
		params.put("userId", userId);
		if (actionType)
			HttpUtil.getInstance().getRespon(
					"http://www.app-service.example/Service/ExpertCollect/Add", params,
					new FavoriteAddCallback(this));
		else if (collectButton.getText().toString().equals("已收藏"))
			HttpUtil.getInstance()
					.getRespon("http://www.app-service.example/Service/ExpertCollect/Delete",
							params,
							new FavoriteRemoveCallback(this));
	}

	/**
	 * 监听
	 */

	private void initViews() {
		Bundle b = this.getIntent().getExtras();
		String temp = b.getString("expertId");
		if (!UrlEncodeUtil.isEmpty(temp))
			expertId = temp;
		collectButton = (Button) this.findViewById(R.id.btn_collect);
		askButton = (Button) this.findViewById(R.id.btn_ask);
		backView = (TextView) this.findViewById(R.id.tv_back);
		collectButton = (Button) findViewById(R.id.btn_collect);

		avatarView = (ImageView) this.findViewById(R.id.img);
		storyImage = (ImageView) findViewById(R.id.img_story);
		nameView = (TextView) this.findViewById(R.id.tv_name);
		headerSignature = (TextView) this.findViewById(R.id.tv_signature);

		askButton.setOnClickListener(this);
		collectButton.setOnClickListener(this);
		// The back label has its own listener; the other controls route to onClick.
		backView.setOnClickListener(new ExpertBackListener(this));
		avatarView.setOnClickListener(this);
	}

	/**
	 * 基本资料显示
	 */

	private void initPager() {
		pager = (ViewPager) this.findViewById(R.id.viewpager);
		tabStrip = (PagerTabStrip) this.findViewById(R.id.tabstrip);
		tabStrip.setDrawFullUnderline(false);
		tabStrip.setBackgroundColor(this.getResources().getColor(R.color.white));
		tabStrip.setTextColor(this.getResources().getColor(R.color.base));
		tabStrip.setTabIndicatorColor(this.getResources().getColor(
				R.color.green));
		tabStrip.setTextSpacing(0);
		// Pages are inflated without a parent and bound now, so their views exist whenever the
		// show methods run.
		basicView = LayoutInflater.from(this).inflate(
				R.layout.viewpager_expert_basedata, null);
		bindPersonalViews(basicView);
		experienceView = LayoutInflater.from(this).inflate(
				R.layout.viewpager_expert_experience, null);
		experienceList = (ListView) experienceView.findViewById(R.id.list);
		evaluateView = LayoutInflater.from(this).inflate(
				R.layout.viewpager_expert_evaluate, null);
		evaluateList = (ListView) evaluateView.findViewById(R.id.list);
		shopView = LayoutInflater.from(this).inflate(
				R.layout.viewpager_expert_shop, null);
		bindCompanyViews(shopView);
		pageViews.add(basicView);
		pageTitles.add("基础资料");
		pager.setAdapter(new ExpertPagerAdapter(this));
	}

	/**
	 * Does nothing until user is loaded; each company field is then set or cleared.
	 */
	final void showCompanyInfo() {
		if (user != null) {
			String temp = user.getCompanyName();
			setTextOrEmpty(companyView, temp);
			temp = user.getCompanyTel();
			setTextOrEmpty(telView, temp);
			temp = user.getCompanyAddress();
			setTextOrEmpty(localView, temp);
			temp = user.getProductTypeName();
			setTextOrEmpty(productView, temp);
		}
	}

	final void showPersonalInfo() {
		if (user != null) {
			String temp = user.getNickName();
			setTextOrEmpty(nicknameView, temp);
			if (user.getMobile() != null) {
				temp = user.getMobile();
				// Masks four characters after the first three: 13812345678 (11 chars) becomes
				// 138****5678; 12345 (5 chars) becomes 123****; three or fewer characters show
				// unmasked. A null mobile leaves the view untouched.
				int length = temp.length();
				// 手机号中间部分用****遮盖
				if (length >= 7) {
					temp = temp.substring(0, 3) + "****"
							+ temp.substring(7, temp.length());
				} else if (length > 3) {
					temp = temp.substring(0, 3) + "****";
				}
				setTextOrEmpty(phoneView, temp);
			}
			temp = user.getArea();
			setTextOrEmpty(areaView, temp);
			temp = user.getIndustryName();
			setTextOrEmpty(careerView, temp);
			temp = user.getSignature();
			setTextOrEmpty(infoSignature, temp);
		}
	}

	/**
	 * Sends expertId as "id"; when the extra was missing this is the empty string.
	 */
	private void loadExpertData() {
		AjaxParams params = new AjaxParams();
		params.put("id", expertId);
		HttpUtil.getInstance().getRespon(
				"http://www.app-service.example/Service/User/GetUserById", params, new ExpertCallback(this));
	}

	/**
	 * Dereferences user without a check, so it needs the profile loaded. An empty image URL shows
	 * the default avatar, an empty signature gets a fallback line, and the story image shows only
	 * for the user type "商户".
	 */
	final void showExpertHeader() {
		if (UrlEncodeUtil.isEmpty(user.getImgHead())) {
			Drawable d = getResources().getDrawable(
					R.drawable.img_msg_avatar_default);
			avatarView.setImageDrawable(d);
		} else {
			loadImage(user.getImgHead(), avatarView);
		}
		String temp = user.getNickName();
		setTextOrEmpty(nameView, temp);
		temp = user.getSignature();
		setTextOrEmpty(headerSignature, temp);
		if (UrlEncodeUtil.isEmpty(temp))
			headerSignature.setText("她很懒，什么都没填");
		if (user.getUserType().equals("商户"))
			storyImage.setVisibility(View.VISIBLE);
		else
			storyImage.setVisibility(View.GONE);
	}

	/**
	 * Passes the lists through Intent extras; dec and title may be null, as the avatar click
	 * passes them.
	 */
	protected void openImageViewer(final int index,
			final ArrayList<String> url, ArrayList<String> dec,
			ArrayList<String> title) {
		Intent intent = new Intent(instance, ImagePagerActivity.class);
		intent.putExtra("image_urls", url);
		intent.putExtra("DESCRIPTION", dec);
		intent.putExtra("IMAGETYPE", title);
		intent.putExtra("image_index", index);
		intent.putExtra("SHOWINDEX", "NOTSHOW");
		instance.startActivity(intent);
	}

	@Override
	public void onClick(View v) {
		if (user != null) {
			UserModel currentUser = MApplication.getCurrentUser();
			String current = "";
			switch (v.getId()) {
			// Opens only the avatar URL, at index 0, when one is set.
			case R.id.img:
				if (user != null) {
					String url = user.getImgHead();
					if (UrlEncodeUtil.isNotEmpty(url)) {
						ArrayList<String> t = new ArrayList<String>();
						t.add(url);
						openImageViewer(0, t, null, null);
					}
				}
				break;
			// Visitors not signed in go to login. Collecting one's own profile is refused with a
			// toast; otherwise the expert's id, as a string, goes to toggleCollect.
			case R.id.btn_collect:
				if (currentUser != null) {
					if (user.getId() == currentUser.getId()) {
						AlertHelper.showToast(instance, "不能收藏自己");
					} else {
						String my = currentUser.getId();
						if (user != null)
							current = user.getId() + "";
						if (!current.equals(my)) {
							toggleCollect(current);
						} else {
							AlertHelper.showToast(instance, "不能收藏自己");
						}

					}
				} else
					this.startActivity(new Intent(instance, ActivityLogIn.class));
				break;
			// Same sign-in and self checks as collecting; the expert's id goes to
			// ActivityAskExpert as expertId.
			case R.id.btn_ask:
				Intent it = new Intent(this, ActivityAskExpert.class);
				if (currentUser != null) {
					String my = currentUser.getId();
					if (user != null)
						current = user.getId() + "";
					if (!current.equals(my)) {
						it.putExtra("expertId", user.getId());
						this.startActivity(it);
					} else {
						AlertHelper.showToast(instance, "不能向自己提问");
					}

				} else
					this.startActivity(new Intent(instance, ActivityLogIn.class));
				break;
			// Needs sign-in only; passes the loaded user's id.
			case R.id.ll_pet:
				if (currentUser != null) {
					Intent i = new Intent(instance, ActivityHisPets.class);
					i.putExtra("expertId", user.getId());
					this.startActivity(i);
				} else
					this.startActivity(new Intent(instance, ActivityLogIn.class));
				break;
			// Uses the expertId from the launching Intent, not the loaded user's id, and shows a
			// toast when it is empty.
			case R.id.ll_product:
				if (currentUser != null) {
					Intent i = new Intent(instance, ActivityExpertProduct.class);
					if (!UrlEncodeUtil.isEmpty(expertId) && expertId != null) {
						i.putExtra("expertId", expertId);
						this.startActivity(i);
					} else
						AlertHelper.showToast(instance, "God!,他竟然没了Id");
				} else
					this.startActivity(new Intent(instance, ActivityLogIn.class));
				break;
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_expert);
		instance = this;
		this.initViews();
		this.initPager();
		// The progress indicator is shown before the request starts; views and pager are built
		// first so the response has views to fill.
		showProgress(true);
		this.loadExpertData();
	}
}
