/*
 * Shows and edits the current user's expert certification: real name, gender, certificate number,
 * the animal type they are good at, and a list of work experiences. onCreate binds the views,
 * reads the mode from the launching intent's "TYPE" extra, fills the fields from the cached user
 * and requests the experience list from the server. Name, certificate number and animal type are
 * edited in child screens started with request codes 98, 97 and 100, and their replies arrive in
 * onActivityResult. Gender comes from an options picker and experiences from a date popup. The
 * static instance, set first in onCreate, is the context for pickers, toasts and item views, so
 * bindViews must run after it is assigned.
 */
package com.quavoro.deonline;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.quavoro.deonline.base.BaseActivity;
import com.quavoro.deonline.base.MApplication;
import com.quavoro.deonline.bean.UserExperienceModel;
import com.quavoro.deonline.bean.UserModel;
import com.quavoro.deonline.optionspicker.ExperienceCallback;
import com.quavoro.deonline.optionspicker.ExperienceItemView;
import com.quavoro.deonline.optionspicker.OptionsPicker;
import com.quavoro.deonline.optionspicker.TimePopupWindow;
import com.quavoro.deonline.optionspicker.TimePopupWindow.Type;
import com.quavoro.deonline.ui.TitleBar;
import com.quavoro.deonline.utils.ConstantsUtil;
import com.talriza.kit.utils.util.UrlEncodeUtil;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxParams;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ActivityExpertCertificate extends BaseActivity implements OnClickListener,
		ExperienceCallback {
	TitleBar titleBar;
	UserModel user;
	LinearLayout trueNameLayout, genderLayout, codeLayout, addLayout, goodAtLayout;
	TextView genderView;

	private TextView trueNameView, codeView, goodAtView;

	private OptionsPicker genderPicker;
	ArrayList<String> genderOptions = new ArrayList<String>();
	TimePopupWindow timePicker;
	private Button addButton;
	private ImageView removeIcon;

	/**
	 * Values copied from the form by validateInput; goodAtAnimalCode is set only when a category
	 * result arrives in onActivityResult, so it stays null until one is picked.
	 */
	String realName, sex, certNo, goodAtAnimalCode, goodAtAnimalName;

	List<ExperienceItemView> experienceViews = new ArrayList<ExperienceItemView>();

	/**
	 * Entries added locally by the date popup; showExperiences rebuilds the rows from this list
	 * each time.
	 */
	List<UserExperienceModel> experiences = new ArrayList<UserExperienceModel>();

	/**
	 * The "TYPE" extra with "" appended, so a missing extra becomes the text "null" rather than
	 * null and the equals call in showUserInfo cannot throw.
	 */
	String mode;
	/**
	 * Assigned in onCreate and used as the context by pickers, toasts and item views.
	 */
	static ActivityExpertCertificate instance;

	/**
	 * Posts the text currently shown in the views rather than the validateInput copies, with
	 * IsAuth and UserType fixed. The animal code and name are sent only when a code was picked on
	 * this screen, so an unchanged category is left out. The reply goes to
	 * ExpertCertificateUploadCallback.
	 */
	void submitCertificate(UserModel u) {
		AjaxParams params = new AjaxParams();

		params.put("RealName", trueNameView.getText().toString());
		params.put("Sex", genderView.getText().toString());
		params.put("CertNo", codeView.getText().toString());
		params.put("IsAuth", "2");
		params.put("UserType", "专家");
		if (!UrlEncodeUtil.isEmpty(goodAtAnimalCode)) {
			params.put("GoodAtAnimalCode", goodAtAnimalCode);
			params.put("GoodAtAnimalName", goodAtAnimalName);
		}

		params.put("token", MApplication.getToken());

		FinalHttp fh = new FinalHttp();
		fh.post("http://www.backend.example/Service/User/UpdateInfo", params,
				new ExpertCertificateUploadCallback(
						ActivityExpertCertificate.this));

	}

	/**
	 * Posts one experience's begin time, end time and content with the session token; the reply
	 * goes to CertificateSubmitCallback.
	 */
	void addExperience(UserExperienceModel model) {
		AjaxParams params = new AjaxParams();
		params.put("BeginTime", model.getBeginTime());
		params.put("EndTime", model.getEndTime());
		params.put("MtContent", model.getMtContent());
		params.put("token", MApplication.getToken());
		FinalHttp fh = new FinalHttp();
		fh.post(ConstantsUtil.UserExperienceController.Add, params,
				new CertificateSubmitCallback(this));
	}

	/**
	 * Deletes an experience by its server id; CertificateRefreshCallback receives the reply.
	 */
	void deleteExperience(String id) {
		AjaxParams params = new AjaxParams();
		params.put("id", id);
		params.put("token", MApplication.getToken());
		FinalHttp fh = new FinalHttp();
		fh.post(ConstantsUtil.UserExperienceController.Delete, params,
				new CertificateRefreshCallback(this));
	}

	/**
	 * Null or empty user fields are shown as empty text. In "LOOK" mode every row and text view is
	 * disabled and its compound drawables are removed, so nothing can be edited. Otherwise the
	 * right title action becomes the submit button.
	 */
	private void showUserInfo() {

		String realName = user.getRealName();
		String sex = user.getSex();
		String certNo = user.getCertNo();
		String goodAtAnimalName = user.getGoodAtAnimalName();

		if (UrlEncodeUtil.isEmpty(realName)) {
			realName = "";
		}
		if (UrlEncodeUtil.isEmpty(sex)) {
			sex = "";
		}
		if (UrlEncodeUtil.isEmpty(certNo)) {
			certNo = "";
		}
		if (UrlEncodeUtil.isEmpty(goodAtAnimalName)) {
			goodAtAnimalName = "";
		}

		trueNameView.setText(realName);
		genderView.setText(sex);
		codeView.setText(certNo);
		goodAtView.setText(goodAtAnimalName);

		if (mode.equals("LOOK")) {
			titleBar.tv_right.setText("");
			trueNameLayout.setEnabled(false);
			codeLayout.setEnabled(false);
			genderLayout.setEnabled(false);
			goodAtLayout.setEnabled(false);
			trueNameView.setEnabled(false);
			genderView.setEnabled(false);
			codeView.setEnabled(false);
			goodAtView.setEnabled(false);
			trueNameView.setCompoundDrawablesWithIntrinsicBounds(null, null,
					null, null);
			genderView.setCompoundDrawablesWithIntrinsicBounds(null, null,
					null, null);
			codeView.setCompoundDrawablesWithIntrinsicBounds(null, null, null,
					null);
			goodAtView.setCompoundDrawablesWithIntrinsicBounds(null, null, null,
					null);
		} else {
			titleBar.tv_right.setText("提交");
			titleBar.setRightListener(new CertificateSubmitClick(this));
		}
	}

	/***
	 * 初始化视图
	 */
	private void bindViews() {
		trueNameLayout = (LinearLayout) findViewById(R.id.ll_true_name);
		genderLayout = (LinearLayout) findViewById(R.id.ll_true_gender);
		codeLayout = (LinearLayout) findViewById(R.id.ll_code);
		addLayout = (LinearLayout) findViewById(R.id.ll_add);
		goodAtLayout = (LinearLayout) findViewById(R.id.ll_good_at);

		addButton = (Button) findViewById(R.id.btn_add);
		removeIcon = (ImageView) findViewById(R.id.iv_remove);
		trueNameView = (TextView) findViewById(R.id.tv_truename);
		genderView = (TextView) findViewById(R.id.tv_truegender);
		codeView = (TextView) findViewById(R.id.tv_code);
		goodAtView = (TextView) findViewById(R.id.tv_good_at);

		trueNameLayout.setOnClickListener(this);
		codeLayout.setOnClickListener(this);
		goodAtLayout.setOnClickListener(this);
		genderLayout.setOnClickListener(this);

		// Built with instance, which onCreate assigns before calling bindViews; reversing those
		// steps would pass null here.
		genderPicker = new OptionsPicker(
				ActivityExpertCertificate.instance);

		genderOptions.add("男");
		genderOptions.add("女");
		genderPicker.setOptions(genderOptions);
		genderPicker.setLabel("");
		// Preselects the first of the two options at index 0.
		genderPicker.setSelectOption(0);
		genderPicker
				.setOnOptionsSelectListener(new CertificateSpinnerListener(this));

		addButton.setOnClickListener(this);
	}

	/**
	 * Checks the fields in order and toasts only the first one that is empty: name, then
	 * certificate number, then animal type. Gender is not checked.
	 */
	final boolean validateInput() {
		realName = trueNameView.getText().toString();
		sex = genderView.getText().toString();
		certNo = codeView.getText().toString();
		goodAtAnimalName = goodAtView.getText().toString();

		if (UrlEncodeUtil.isEmpty(realName)) {
			Toast.makeText(ActivityExpertCertificate.instance, "请填写真实姓名",
					Toast.LENGTH_SHORT).show();
			return false;
		}
		if (UrlEncodeUtil.isEmpty(certNo)) {
			Toast.makeText(ActivityExpertCertificate.instance, "请填写资格证书号码",
					Toast.LENGTH_SHORT).show();
			return false;
		}
		if (UrlEncodeUtil.isEmpty(goodAtAnimalName)) {
			Toast.makeText(ActivityExpertCertificate.instance, "请填写擅长动物类型",
					Toast.LENGTH_SHORT).show();
			return false;
		}
		return true;
	}

	/***
	 * 显示年月日时间选择控制器
	 */
	private void showTimePicker() {

		// A new popup is created on every tap of the add button; it offers year, month and day
		// only.
		timePicker = new TimePopupWindow(
				ActivityExpertCertificate.instance, Type.YEAR_MONTH_DAY);

		timePicker.setFocusable(true);
		timePicker
				.setOnTimeSelectListener(new CertificateExperienceSelectListener(
						this));

		// Centered on screen, anchored to the add button, starting at the current date.
		timePicker.showAtLocation(addButton, Gravity.CENTER, 0, 0, new Date());
	}

	/**
	 * 从服务器读取所有的工作经验,如果有
	 */
	final void loadExperiences() {
		// Requests only page 1 of the current user's experiences; CertificateListCallback receives
		// the reply.
		AjaxParams params = new AjaxParams();
		params.put("page", "1");
		params.put("userId", MApplication.getCurrentUser().getId());
		params.put("token", MApplication.getToken());

		FinalHttp fh = new FinalHttp();
		fh.post(ConstantsUtil.UserExperienceController.List, params,
				new CertificateListCallback(
						this));
	}

	/**
	 * Reached through the listener installed in showTimePicker, so timePicker is already set when
	 * this runs. The list is redrawn before the popup is dismissed.
	 */
	@Override
	public void onExperienceSelected(UserExperienceModel model) {

		experiences.add(model);
		showExperiences();
		timePicker.dismiss();

	}

	/**
	 * Clears the container and adds one row per experience. Each row gets its index i so the item
	 * listener can tell which entry was tapped.
	 */
	public void showExperiences() {

		addLayout.removeAllViews();
		if (experiences != null) {
			for (int i = 0; i < experiences.size(); i++) {
				ExperienceItemView layout = new ExperienceItemView(
						ActivityExpertCertificate.instance,
						experiences.get(i), i);
				layout.setLayoutParams(new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.MATCH_PARENT,
						LinearLayout.LayoutParams.WRAP_CONTENT));
				layout.setExperChildListener(new CertificateItemListener(this));
				addLayout.addView(layout);
			}
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		// These request codes match the ones passed to startActivityForResult in onClick.
		switch (requestCode) {
		case 97:
			if (resultCode == Activity.RESULT_OK) {
				if (data != null) {
					String returnedData = data.getStringExtra("return_code");
					codeView.setText(returnedData.toString());
				}
			}
			break;
		case 98:
			if (resultCode == Activity.RESULT_OK) {
				if (data != null) {
					String returnedData = data.getStringExtra("change_true_name");
					trueNameView.setText(returnedData.toString());
				}
			}
			break;
		// Unlike codes 97 and 98, the result code is not checked here, so any reply that carries
		// data overwrites the animal code and name.
		case 100:
			if (data != null) {
				goodAtAnimalCode = data.getStringExtra("animalCode");
				goodAtAnimalName = data.getStringExtra("animalName");
				goodAtView.setText(goodAtAnimalName);
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void onClick(View v) {
		Intent intent;
		switch (v.getId()) {
		case R.id.ll_true_name:
			intent = new Intent(ActivityExpertCertificate.this,
					ActivityEditTruename.class);
			intent.putExtra("now_true_name", trueNameView.getText().toString());
			startActivityForResult(intent, 98);
			break;
		case R.id.ll_true_gender:
			// The picker opens at the bottom of the screen, anchored to the certificate number
			// view.
			genderPicker.showAtLocation(codeView, Gravity.BOTTOM, 0, 0);

			break;
		case R.id.ll_code:
			intent = new Intent(ActivityExpertCertificate.this,
					ActivityEditExpertCode.class);
			intent.putExtra("code", codeView.getText().toString());
			startActivityForResult(intent, 97);
			break;
		case R.id.ll_good_at:

			// The animal category is chosen in WebViewActivity, which loads the category URL and
			// is given a TYPE extra.
			Intent intent2 = new Intent(ActivityExpertCertificate.this,
					WebViewActivity.class);
			intent2.putExtra("URL", ConstantsUtil.AnimalCategory);
			intent2.putExtra("TYPE", "ActivityBussinessCertificate");
			startActivityForResult(intent2, 100);
			break;
		case R.id.btn_add:
			showTimePicker();
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_expert_certificate);
		instance = this;

		bindViews();
		titleBar = new TitleBar(this);
		titleBar.setTitle("专家认证");
		titleBar.hideRight();
		titleBar.setLeftIcon(R.drawable.btn_bg_back);
		titleBar.setLeftListener(new CertificateBackClick(this));

		user = MApplication.getCurrentUser();

		mode = getIntent().getExtras().getString("TYPE") + "";
		showUserInfo();

		loadExperiences();
	}

	@Override
	protected void onResume() {
		super.onResume();

	}

}
