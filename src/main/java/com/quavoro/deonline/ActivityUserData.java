/*
 * Shows the current user's profile and lets each row be edited. refreshUserInfo copies the user
 * from MApplication into the row texts on every resume. onClick sends a row tap to an edit screen,
 * the gender picker, a certificate screen, an industry web page or the photo dialog. Edited values
 * come back through onActivityResult, are copied into userModel by saveUserInfo and posted by
 * uploadUserInfo; both read the row texts, so a text must be set before they run. A new head photo
 * goes from camera (request 4) or album (5) through the system crop (6) and recompression, with
 * photoPath holding the file between steps.
 */
package com.quavoro.deonline;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quavoro.deonline.base.BaseActivity;
import com.quavoro.deonline.base.MApplication;
import com.quavoro.deonline.bean.UserModel;
import com.quavoro.deonline.optionspicker.OptionsPicker;
import com.quavoro.deonline.ui.DialogUploadImg;
import com.quavoro.deonline.ui.TitleBar;
import com.quavoro.deonline.utils.Bimp;
import com.quavoro.deonline.utils.ConstantsUtil;
import com.quavoro.deonline.utils.FileUtils;
import com.quavoro.deonline.utils.RoundImageView;
import com.talriza.kit.utils.ui.AlertHelper;
import com.talriza.kit.utils.util.DisplayUtil;
import com.talriza.kit.utils.util.Out;
import com.talriza.kit.utils.util.UrlEncodeUtil;
import com.nostra13.universalimageloader.core.ImageLoader;
import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxParams;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * 个人资料Activity
 * 
 * */
public class ActivityUserData extends BaseActivity implements View.OnClickListener {

	/** RoundImageView 头像 */
	RoundImageView headImage;
	/**
	 * Its text is what saveUserInfo stores and uploadUserInfo sends as Sex.
	 */
	TextView genderText;
	/** 获得的图片地址 **/
	public String photoPath;
	/** 自定义的选择器 */
	OptionsPicker optionsPicker;
	/** TitleBar */
	TitleBar titleBar;

	/**
	 * These texts hold the edited profile until it is saved, because saveUserInfo and
	 * uploadUserInfo read values from them. qianmingText is only the tap target for signature
	 * editing, while signatureText shows the signature.
	 */
	private TextView phoneText, areaText, identityText, businessNameText,
			nicknameText, tradeText, qianmingText, signatureText;
	/**
	 * Rows whose taps arrive in onClick and are told apart by view id.
	 */
	private LinearLayout  nicknameLayout, genderLayout,
			phoneLayout, areaLayout, expertIdentityLayout,
			businessIdentityLayout, userTradeLayout;
	/**
	 * Circular head bitmap built from the cropped photo in request 6 and shown in headImage.
	 */
	private Bitmap roundBitmap;
	RelativeLayout photoLayout;
	/**
	 * Set in onCreate to the newest instance and used as the context for the picker, toasts, the
	 * photo dialog and the industry intent.
	 */
	static ActivityUserData instance;
	/** [男，女]的列表 */
	ArrayList<String> genderOptions = new ArrayList<String>();
	/** 从个人信息中获取的user */
	UserModel userModel;
	/**
	 * province, city and district start null and are set only by a request 8 result. industryId
	 * starts empty, is set by an industry edit result, and saveUserInfo copies it only when it is
	 * non-empty.
	 */
	String province, city, district, industryId = "";
	/**
	 * File URI chosen by openCamera and given to the camera as its output. Request 4 crops from
	 * it, so it must still hold that URI when the result arrives.
	 */
	private Uri cameraUri;
	/** 每个分辨率的像素大小 */
	private float dp;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_user);
		// Must be set before initViews, which builds the OptionsPicker with it.
		instance = this;
		titleBar = new TitleBar(this);
		titleBar.setTitle("个人资料");
		titleBar.hideRight();
		titleBar.setLeftIcon(R.drawable.btn_bg_back);
		titleBar.setLeftListener(new UserDataCloseListener(this));
		initViews();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Runs on first show and after every return from a child screen. Android delivers
		// onActivityResult before onResume, so this refresh follows each result and redraws from
		// whatever MApplication.getCurrentUser() returns at that point.
		refreshUserInfo();
	}

	private void initViews() {
		photoLayout = (RelativeLayout) findViewById(R.id.user_photo);
		nicknameLayout = (LinearLayout) findViewById(R.id.nickname);
		genderLayout = (LinearLayout) findViewById(R.id.gender);
		phoneLayout = (LinearLayout) findViewById(R.id.phone);
		areaLayout = (LinearLayout) findViewById(R.id.area);
		expertIdentityLayout = (LinearLayout) findViewById(R.id.expert_identity);
		businessIdentityLayout = (LinearLayout) findViewById(R.id.bussiness_identity);
		userTradeLayout = (LinearLayout) findViewById(R.id.user_trade);
		nicknameText = (TextView) findViewById(R.id.tv_nickname);
		genderText = (TextView) findViewById(R.id.tv_gender);
		phoneText = (TextView) findViewById(R.id.tv_phone);
		areaText = (TextView) findViewById(R.id.tv_area);
		identityText = (TextView) findViewById(R.id.tv_identity);
		businessNameText = (TextView) findViewById(R.id.bussiness_name);
		tradeText = (TextView) findViewById(R.id.tv_trade);
		headImage = (RoundImageView) findViewById(R.id.img_head);
		signatureText = (TextView) findViewById(R.id.tv_signature);
		qianmingText = (TextView) findViewById(R.id.tv_qianming);
		qianmingText.setOnClickListener(this);
		expertIdentityLayout.setOnClickListener(this);
		businessIdentityLayout.setOnClickListener(this);
		nicknameLayout.setOnClickListener(this);
		photoLayout.setOnClickListener(this);
		areaLayout.setOnClickListener(this);
		userTradeLayout.setOnClickListener(this);
		genderLayout.setOnClickListener(this);
		// The picker offers [男, 女] and preselects index 0 whatever the user's gender is; the
		// chosen option goes to UserDataOptionsListener.
		optionsPicker = new OptionsPicker(instance);
		genderOptions.add("男");
		genderOptions.add("女");
		optionsPicker.setOptions(genderOptions);
		optionsPicker.setLabel("");
		optionsPicker.setSelectOption(0);
		optionsPicker.setOnOptionsSelectListener(new UserDataOptionsListener(this));
		// 获得像素依赖因子
		dp = getResources().getDimension(R.dimen.dp);
	}

	/**
	 * 刷新用户信息
	 * */
	final void refreshUserInfo() {
		// Reassigned on each refresh, so saveUserInfo, uploadUserInfo and onClick act on the user
		// fetched here most recently.
		userModel = MApplication.getCurrentUser();
		String nickname = userModel.getNickName(); // 昵称
		String gender = userModel.getSex(); // 性别
		String are = userModel.getArea(); // 地区
		String mobile = userModel.getMobile(); // 手机号
		String isAuth = userModel.getIsAuth(); // 认证状态是否通过
		String industryName = userModel.getIndustryName(); // 行业
		String imgHead = userModel.getImgHead(); // 头像
		String userType = userModel.getUserType(); // 用户身份
		String signature = userModel.getSignature(); // 签名
		// An empty nickname shows a placeholder text; the other empty fields show blank instead of
		// null.
		if (UrlEncodeUtil.isEmpty(nickname)) {
			nickname = "没有设置昵称";
		}
		if (UrlEncodeUtil.isEmpty(gender)) {
			gender = "";
		}
		if (UrlEncodeUtil.isEmpty(are)) {
			are = "";
		}
		if (UrlEncodeUtil.isEmpty(mobile)) {
			mobile = "";
		}
		if (UrlEncodeUtil.isEmpty(signature)) {
			signature = "";
		}

		if (!UrlEncodeUtil.isEmpty(userType)) {
			// The default target is a detached TextView, so a type other than 专家 or 商户 writes its
			// status nowhere on screen. Only one of identityText and businessNameText is updated;
			// the other keeps its previous text.
			TextView certificateText = new TextView(instance);
			if (userType.equals("专家")) {
				certificateText = identityText;
			} else if (userType.equals("商户")) {
				certificateText = businessNameText;
			}

			// Status 0 clears the text, 1 shows 认证成功, 2 shows 申请中 and 3 shows 认证失败; any other
			// value leaves the text unchanged. For example, type 商户 with status 2 puts 申请中 in
			// businessNameText.
			if (!UrlEncodeUtil.isEmpty(isAuth)) {
				if (isAuth.equals("0")) {
					certificateText.setText("");
				} else if (isAuth.equals("1")) {
					certificateText.setText("认证成功");
				} else if (isAuth.equals("2")) {
					certificateText.setText("申请中");
				} else if (isAuth.equals("3")) {
					certificateText.setText("认证失败");
				}
			}
		}

		if (UrlEncodeUtil.isEmpty(industryName)) {
			industryName = "";
		}

		// Without a head image URL the default avatar is shown at once; otherwise ImageLoader
		// loads the image asynchronously.
		if (UrlEncodeUtil.isEmpty(imgHead)) {
			Drawable drawable = getResources().getDrawable(
					R.drawable.img_msg_avatar_default);
			headImage.setImageDrawable(drawable);

		} else {

			loadHeadImage(imgHead, headImage);
		}

		nicknameText.setText(nickname);
		genderText.setText(gender);
		phoneText.setText(mobile);
		areaText.setText(are);
		tradeText.setText(industryName);
		signatureText.setText(signature);
	}

	private void loadHeadImage(String urlHeadImage, ImageView headImage) {
		// Display happens asynchronously, and AvatarLoadingListener receives this activity for the
		// loading callbacks.
		ImageLoader.getInstance().displayImage(
				urlHeadImage, headImage, new AvatarLoadingListener(this));

	}

	/**
	 * 保存用户信息
	 * */
	final void saveUserInfo() {
		// Only updates the in-memory userModel. The phone is taken from the model itself. The
		// industry is stored as the picked industryId instead of the shown name, and only once one
		// has been picked.
		String nickname = nicknameText.getText().toString();
		String gender = genderText.getText().toString();
		String phone = userModel.getMobile();
		String trade = tradeText.getText().toString();
		String area = areaText.getText().toString();
		String signature = signatureText.getText().toString();
		
		userModel.setArea(area);
		userModel.setNickName(nickname);
		userModel.setSex(gender);
		userModel.setMobile(phone);
		if (!UrlEncodeUtil.isEmpty(industryId)) {
			userModel.setIndustry(industryId);
		}
		userModel.setSignature(signature);
	}

	/**
	 * 弹出修改个人照片的弹窗
	 */
	public void showPhotoDialog() {
		// Built with instance as context, anchored to the bottom of the screen and given the
		// dialog animation style.
		DialogUploadImg dialogUploadImg = new DialogUploadImg(instance);
		Window win = dialogUploadImg.getWindow();
		// 设置 Dialog 居底
		win.setGravity(Gravity.BOTTOM);
		// 设置弹窗动画
		win.setWindowAnimations(R.style.dialog);
		dialogUploadImg
				.setUploadImgListener(new UserDataUploadChoiceListener(
						ActivityUserData.this, dialogUploadImg));
		dialogUploadImg.show();
		WindowManager.LayoutParams layoutParams = dialogUploadImg.getWindow()
				.getAttributes();
		// The width is applied after show() and set to the full screen width from DisplayUtil, so
		// the bottom dialog spans the screen.
		layoutParams.width = DisplayUtil.getScreenWidth(context);
		dialogUploadImg.getWindow().setAttributes(layoutParams);
	}

	/**
	 * 调用相机拍照
	 * */
	@SuppressWarnings("deprecation")
	public void openCamera() {
		Intent intent = null;
		try {
			intent = new Intent(
					android.provider.MediaStore.ACTION_IMAGE_CAPTURE);
			File f = null;
			// The output file is made only when external storage is mounted. It goes into a
			// tempImage folder, created on demand, and is named by the current time in
			// milliseconds plus a .JPEG suffix.
			String state = Environment.getExternalStorageState();
			String pathName = Environment.getExternalStorageDirectory()
					.getPath() + "/tempImage/";
			if (Environment.MEDIA_MOUNTED.equals(state)) {
				File path = new File(pathName);
				if (!path.exists()) {
					path.mkdirs();
				}
				f = new File(pathName + System.currentTimeMillis() + ".JPEG");

			}
			// With no file the camera is never started and nothing is shown. cameraUri is kept for
			// request 4, which crops from it.
			if (f != null) {
				cameraUri = Uri.fromFile(f);
				intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri);
				intent.putExtra("RANK", "SELECTPICTURE");
				startActivityForResult(intent, 4);
			}
		} catch (Exception e) {
			// Any failure here, including a missing camera app when the intent is started, is only
			// printed.
			e.printStackTrace();
		}
	}

	void uploadUserInfo(UserModel user, String path) {
		// Fields are read from the row texts, so the upload sends what is on screen. Industry gets
		// the shown industry name and Mobile gets the model's number.
		AjaxParams params = new AjaxParams();
		String nickname = nicknameText.getText().toString();
		String sex = genderText.getText().toString();
		String phone = userModel.getMobile();
		String trade = tradeText.getText().toString();
		String area = areaText.getText().toString();
		String signature = signatureText.getText().toString();

		params.put("Area", area);
		params.put("Mobile", phone);
		params.put("Industry", trade);
		params.put("Sex", sex);
		params.put("NickName", nickname);
		params.put("Signature", signature);

		Out.info("TKINFO", params.toString());
		// A null or empty path, as request 99 passes, makes a text-only update. A missing file
		// makes put throw FileNotFoundException, which is printed, and the rest is posted without
		// ImgHead.
		if (!UrlEncodeUtil.isEmpty(path)) {
			try {
				Out.info("TKINFO", path);
				params.put("ImgHead", new File(path));

			} catch (FileNotFoundException e) {
				e.printStackTrace();
			}
		}
		Out.debug("params", params.toString());
		// token 不写入日志
		params.put("token", MApplication.getToken());
		// UserUpdateCallback handles the server reply to this asynchronous post.
		new FinalHttp().post("http://www.service.example/Service/User/UpdateInfo", params, new UserUpdateCallback(this));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request codes: 4 camera, 5 album, 6 crop, 8 address, 99 any edit screen. Each result
		// either leads to the next step or to a save and upload.
		switch (requestCode) {
		case 4:
			// 拍照
			if (resultCode == Activity.RESULT_OK) {
				this.cropPhoto(cameraUri);
			}
			break;
		case 5:
			// 相册
			if (resultCode == Activity.RESULT_OK && data != null) {
				Uri uri = data.getData();// 图片路径
				if (uri != null) {
					this.cropPhoto(uri);
				}
			}
			break;
		case 6:
			if (resultCode == Activity.RESULT_OK && data != null) {
				// Order matters here. saveCompressedPhoto reassigns photoPath to the new
				// compressed file, so the framed bitmap and the upload both use that file. The
				// framed photo is 120x120, and its last argument is dp * 1.6 truncated; for
				// example, dp 2.0 gives 3.
				saveCompressedPhoto(photoPath);
				Bitmap bitmap = Bimp
						.createFramedPhoto(120, 120, Bimp.getLoacalBitmap(photoPath), (int) (dp * 1.6f));
				// 更新服务器数据
				uploadUserInfo(userModel, photoPath);
				roundBitmap = Bimp.toRoundBitmap(bitmap);
				headImage.setImageBitmap(roundBitmap);
			}
			break;
		case 8:
			// Only a RANK of USER_ADDRESS is used: the area text comes from DATA, and province,
			// city and district come from P, C and Z. This case neither saves nor uploads.
			Bundle bundle = data.getExtras();
			if (bundle != null) {
				String type = bundle.getString("RANK");
				String typeName = bundle.getString("DATA");
				if (type.equals("USER_ADDRESS")) {
					province = bundle.getString("P");
					city = bundle.getString("C");
					district = bundle.getString("Z");
					areaText.setText(typeName);
				}
			}
			break;
		case 99:
			if (resultCode == Activity.RESULT_OK && data != null) {
				// TYPE names the edit screen that answered, and each screen returns its value
				// under its own key. INDUESTRY also sets industryId for saveUserInfo. After any
				// type, the model is saved and a text-only upload follows.
				String type = data.getStringExtra("TYPE");
				if (type.equals("NICKNAME")) {
					String returnnaickname = data
							.getStringExtra("change_nickname");
					nicknameText.setText(returnnaickname.toString());
				} else if (type.equals("ARE")) {
					String returnarea = data.getStringExtra("area");
					areaText.setText(returnarea.toString());
				} else if (type.equals("INDUESTRY")) {
					String returninduestry = data.getStringExtra("induestry");
					industryId = data.getStringExtra("induestryid");
					tradeText.setText(returninduestry.toString());
				} else if (type.equals("QIANMING")) {
					String returnqianming = data
							.getStringExtra("return_qianming");
					signatureText.setText(returnqianming.toString());
				}
				Out.info("TKINFO", "onActivityResult");
				// 本地保存
				saveUserInfo();
				// 更新服务器数据
				uploadUserInfo(userModel, null);
			}
			break;
		default:
			break;
		}
	}

	private void cropPhoto(Uri uri) {
		// 剪切照片
		try {
			// 格式化系统时间做文件名
			SimpleDateFormat formatter = new SimpleDateFormat(
					"yyyyMMddhhmmss");
			// The file name is the current time as yyyyMMddhhmmss, where hh is the 12-hour hour.
			String name = formatter.format(new Date());

			if (!FileUtils.isFileExist("")) {
				FileUtils.createSDDir("");
			}

			// photoPath is set before the crop starts, and request 6 reads it when the crop
			// returns.
			photoPath = FileUtils.SDPATH + name + ".JPEG";

			Uri saveuri1 = Uri
					.parse("file:///sdcard/formats/" + name + ".JPEG");

			// 传递数据给系统剪切
			Intent intent1 = new Intent("com.android.camera.action.CROP");
			// Asks the system crop for a 1:1 square, 360x360, JPEG written to the output URI.
			// Because return-data is false, no bitmap comes back in the intent; request 6 handles
			// the result.
			intent1.setDataAndType(uri, "image/*");
			intent1.putExtra("crop", "true");
			intent1.putExtra("aspectX", 1);
			intent1.putExtra("aspectY", 1);
			intent1.putExtra("outputX", 360);
			intent1.putExtra("outputY", 360);
			intent1.putExtra("output", saveuri1);
			intent1.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
			intent1.putExtra("noFaceDetection", false);
			intent1.putExtra("return-data", false);
			intent1.putExtra("RANK", "SELECTPICTURE");
			startActivityForResult(intent1, 6);
		} catch (IOException e) {
			// If the folder cannot be created, the crop is not started and the error is only
			// printed.
			e.printStackTrace();
		}
	}

	/**
	 * 保存图片到本地
	 * 
	 * */
	private void saveCompressedPhoto(String path) {
		// Loads the image at path with Bimp.revitionImageSize and writes it as a new timestamped
		// JPEG at quality 90. photoPath is reassigned before writing, so it names the new file
		// even when the write fails.
		SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMddhhmmss");
		String name = formatter.format(new Date());
		if (!FileUtils.isFileExist("")) {
			try {
				FileUtils.createSDDir("");
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		photoPath = FileUtils.SDPATH + name + ".JPEG";
		File f = new File(photoPath);
		// 写入SD卡
		FileOutputStream fOut = null;
		try {
			Bitmap bitmap = Bimp.revitionImageSize(path);
			fOut = new FileOutputStream(f);
			bitmap.compress(Bitmap.CompressFormat.JPEG, 90, fOut);
			fOut.flush();
			fOut.close();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onClick(View v) {
		// Auth status and user type are read from userModel on every click, as refreshed in
		// onResume.
		String isAut = userModel.getIsAuth();
		String userIdentity = userModel.getUserType();
		// a user who never applied may come without a type or status
		isAut = UrlEncodeUtil.isEmpty(isAut) ? "" : isAut;
		userIdentity = UrlEncodeUtil.isEmpty(userIdentity) ? "" : userIdentity;
		Intent intent;
		switch (v.getId()) {
		case R.id.user_photo:
			showPhotoDialog();
			break;
		case R.id.nickname:
			intent = new Intent(this, ActivityEditTogether.class);
			String nickname = nicknameText.getText().toString();
			intent.putExtra("nickname", nickname);
			intent.putExtra("TYPE", "NICKNAME");
			startActivityForResult(intent, 99);
			break;
		case R.id.gender:
			// The gender picker is shown at the bottom of the window that nicknameText belongs to.
			optionsPicker.showAtLocation(nicknameText, Gravity.BOTTOM, 0, 0);
			break;
		case R.id.area:
			intent = new Intent(this, ActivityEditTogether.class);
			String area = areaText.getText().toString();
			intent.putExtra("TYPE", "ARE");
			intent.putExtra("area", area);
			startActivityForResult(intent, 99);
			break;
		case R.id.expert_identity:
			// 专家身份申请
			if (userIdentity.equals("商户")) {
				AlertHelper.showToast(instance, "你已经认证了商家,如需修改,请与客服联系!");
			} else {
				// Trace with no type: status 2 shows the in-progress toast, and status 1 does
				// nothing here. An empty or 0 status opens the certificate form with TYPE CHANGE,
				// and status 3 is left to the block below. The model is passed under the key that
				// UserModel.getSerialversionuid() returns.
				if (isAut.equals("2") || isAut.equals("1")) {
					if (!isAut.equals("1")) {
						AlertHelper.showToast(instance, "专家申请正在认证中!");
					}
				} else if (!isAut.equals("3")) {
					intent = new Intent(this, ActivityExpertCertificate.class);
					intent.putExtra(UserModel.getSerialversionuid(), userModel);
					intent.putExtra("TYPE", "CHANGE");
					startActivity(intent);
				}
			}
			// a refused application is made again here, once, unless the refusal above was shown
			if (isAut.equals("3") && !userIdentity.equals("商户")) {
				intent = new Intent(this, ActivityExpertCertificate.class);
				intent.putExtra(UserModel.getSerialversionuid(), userModel);
				intent.putExtra("TYPE", "CHANGE");
				startActivity(intent);
			}
			// 专家认证成功查看详情页
			if (isAut.equals("1") && userIdentity.equals("专家")) {
				intent = new Intent(this, ActivityExpertCertificate.class);
				intent.putExtra(UserModel.getSerialversionuid(), userModel);
				intent.putExtra("TYPE", "LOOK");
				startActivity(intent);
			}
			break;
		case R.id.bussiness_identity:
			// 商家身份申请
			if (userIdentity.equals("专家")) {
				AlertHelper.showToast(instance, "你已经认证了专家,如需修改,请与客服联系!");
			} else {
				// Mirrors the expert branch with 商户 and 专家 swapped. Status 1 with type 商户 opens
				// the view-only page below; status 1 with any other type does nothing.
				if (isAut.equals("2") || isAut.equals("1")) {
					if (!isAut.equals("1")) {
						AlertHelper.showToast(instance, "商家申请正在认证中!");
					}
				} else if (!isAut.equals("3")) {
					intent = new Intent(this, ActivityBussinessCertificate.class);
					intent.putExtra("TYPE", "CHANGE");
					intent.putExtra(UserModel.getSerialversionuid(), userModel);
					startActivity(intent);
				}
			}
			// a refused application is made again here, once, unless the refusal above was shown
			if (isAut.equals("3") && !userIdentity.equals("专家")) {
				intent = new Intent(this, ActivityBussinessCertificate.class);
				intent.putExtra("TYPE", "CHANGE");
				intent.putExtra(UserModel.getSerialversionuid(), userModel);
				startActivity(intent);
			}
			// 商家认证成功查看详情页
			if (isAut.equals("1") && userIdentity.equals("商户")) {
				intent = new Intent(this, ActivityBussinessCertificate.class);
				intent.putExtra("TYPE", "LOOK");
				intent.putExtra(UserModel.getSerialversionuid(), userModel);
				startActivity(intent);
			}
			break;
		case R.id.user_trade:
			// The industry can change only while the user is neither authenticated nor applying.
			// Otherwise the web page with the industry category URL opens, and its pick returns
			// through request 99.
			if (isAut.equals("1")) {
				AlertHelper.showToast(instance, "你已认证" + userIdentity
						+ ",如需修改,请与客服联系!");
			} else if (isAut.equals("2")) {
				AlertHelper.showToast(instance, userIdentity + "申请认证中,请耐心等候");
			} else {
				Intent intents = new Intent(ActivityUserData.instance,
						WebViewActivity.class);
				intents.putExtra("URL",
						ConstantsUtil.IndustryCategoryController.IndustryCategory);
				intents.putExtra("TYPE", "ActivityUserData");
				startActivityForResult(intents, 99);
			}
			break;
		case R.id.tv_qianming:
			intent = new Intent(this, ActivityEditTogether.class);
			String signature = signatureText.getText().toString();
			intent.putExtra("TYPE", "QIANMING");
			intent.putExtra("qianming", signature);
			startActivityForResult(intent, 99);
			break;
		}
	}
}
