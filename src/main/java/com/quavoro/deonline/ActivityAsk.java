/*
 * Screen where the user picks an animal category, describes a question, attaches images from the
 * gallery or camera, and posts it all as one multipart form request. The static selectedBitmaps
 * list and uris list run in parallel: entry i of each is the same image, one as a thumbnail and
 * one as the path that gets uploaded. refreshImages rebuilds the visible row from selectedBitmaps,
 * adding an "add photo" placeholder tile while fewer than three images are held. Image paths are
 * written to the saved instance state and decoded again on recreation. onDestroy recycles the
 * bitmaps and clears the shared lists.
 */
package com.quavoro.deonline;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.quavoro.deonline.base.BaseActivity;
import com.quavoro.deonline.base.MApplication;
import com.quavoro.deonline.bean.QuestionModel;
import com.quavoro.deonline.imgwidget.DynamicImageListener;
import com.quavoro.deonline.imgwidget.DynamicImageView;
import com.quavoro.deonline.ui.DialogUploadImg;
import com.quavoro.deonline.ui.TitleBar;
import com.quavoro.deonline.utils.FileUtils;
import com.quavoro.deonline.utils.LoadLocalImgUtils;
import com.quavoro.deonline.utils.LogUtil;
import com.quavoro.deonline.utils.RotateBitmapByDegree;
import com.quavoro.deonline.utils.Tools;
import com.quavoro.deonline.utils.UseCameraActivity;
import com.talriza.kit.utils.ui.AlertHelper;
import com.talriza.kit.utils.util.DisplayUtil;
import com.talriza.kit.utils.util.Out;
import com.talriza.kit.utils.util.UrlEncodeUtil;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxParams;

import org.json.JSONException;
import org.json.JSONObject;

public class ActivityAsk extends BaseActivity implements View.OnClickListener {
	/**
	 * Set in onCreate and used as the Context for the views, dialog and image loader created after
	 * it.
	 */
	static ActivityAsk activity;

	/**
	 * Display list rebuilt by refreshImages: the selected images plus an optional trailing
	 * placeholder; widgets holds one tile per entry in the same order.
	 */
	private List<Bitmap> bitmaps = new ArrayList<Bitmap>();
	private List<DynamicImageView> widgets = new ArrayList<DynamicImageView>();
	/**
	 * Upload paths, index-aligned with selectedBitmaps; removeImage drops the same index from
	 * both.
	 */
	private List<String> uris = new ArrayList<String>();
	/**
	 * Static, so it is shared by every instance of this screen and outlives a single instance
	 * until onDestroy clears it.
	 */
	public static List<Bitmap> selectedBitmaps = new ArrayList<Bitmap>();
	private Uri imageUri;
	float density;
	private DynamicImageListener listener = new AskImageListener(this);
	TitleBar titleBar;
	private EditText nameEdit, contentEdit;
	private Button submitButton;
	private LinearLayout typeLayout, imageContainer;
	private QuestionModel question;
	/**
	 * Filled from the result of request 2 or 3 and copied into the question only when non-empty.
	 */
	private String animalCode;
	LoadLocalImgUtils localImgUtils;

	/**
	 * 删除图片
	 * 
	 * @param view
	 */
	void removeImage(View view) {
		// If the view matches no delete button, index stays 0 and the first image is removed.
		int index = 0;
		for (int i = 0; i < bitmaps.size(); i++) {
			if (view == widgets.get(i).getDel()) {
				index = i;
			}
		}
		selectedBitmaps.remove(index);
		uris.remove(index);
		refreshImages();
	}

	private void submitQuestion(QuestionModel question) {
		// The question fields are copied into the params before the login check. With no logged-in
		// user the login screen opens, nothing is sent and submit is ready again.
		AjaxParams params = Tools.modelToParams(question, new AjaxParams());
		if (MApplication.getCurrentUser() == null) {
			Intent intent = new Intent(this, ActivityLogIn.class);
			startActivity(intent);
			setSubmitEnabled(true);
			showLoading(false);
			return;
		}
		// 提交前需要判断是否登陆
		params.put("userId", MApplication.getCurrentUser().getId());
		params.put("token", MApplication.getToken());
		// Each path is sent as pic0, pic1 and so on; a missing file is logged and skipped while
		// the rest are still sent.
		int size = uris.size();
		for (int i = 0; i < size; i++) {
			try {
				params.put("pic" + i, new File(uris.get(i)));
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			}
		}
		Out.info("params", params.toString());
		FinalHttp finalHttp = new FinalHttp();
		// The timeout grows with the image count: two images give 5000 * 2 = 10000.
		finalHttp.configTimeout(5000 * size);
		finalHttp.post("http://www.service.example/Service/Question/Add", params,
				new QuestionSubmitCallback(this));
	}

	/**
	 * 处理图片点击入
	 * 
	 * @param v
	 */
	void onPicClicked(View v) {
		// Only the slot whose index equals selectedBitmaps.size(), the trailing placeholder, opens
		// the picker. With one image held, the placeholder is at index 1, which equals the size 1.
		// With three held there is no placeholder, so taps do nothing.
		int index = 0;
		for (int i = 0; i < bitmaps.size(); i++) {
			if (v == widgets.get(i).getPic()) {
				index = i;
			}
		}
		if (index == selectedBitmaps.size()) {
			showUploadDialog();
		}
	}

	final void setSubmitEnabled(boolean enabled) {
		// Both flags flip together: while disabled the button is not clickable and is marked
		// selected.
		submitButton.setClickable(enabled);
		submitButton.setSelected(!enabled);
	}

	/**
	 * 控件初始化
	 * 
	 */
	private void initViews() {
		imageContainer = (LinearLayout) findViewById(R.id.ll_add_img);
		typeLayout = (LinearLayout) findViewById(R.id.ll_type);
		nameEdit = (EditText) findViewById(R.id.tv_name);
		submitButton = (Button) findViewById(R.id.btn_summit);
		contentEdit = (EditText) findViewById(R.id.et_content);
		submitButton.setOnClickListener(this);
		typeLayout.setOnClickListener(this);
		localImgUtils = new LoadLocalImgUtils(activity);
	}

	/**
	 * 添加图片显示
	 */
	private void refreshImages() {
		// Tile size is the screen width minus 5.8 units of R.dimen.dp, split into three squares.
		// At 1080 px with a unit of 3.0: (int) 17.4 = 17, 1080 - 17 = 1063, and 1063 / 3 = 354 px
		// per tile.
		density = getResources().getDimension(R.dimen.dp);
		int screenWidth = getResources().getDisplayMetrics().widthPixels;
		int width = screenWidth - (int) (5.8F * density);
		int imgWidth = width / 3;
		// 删除之前的数据
		if (null != bitmaps) {
			bitmaps.clear();
		}
		// 重新计算
		for (int k = 0; k < selectedBitmaps.size(); k++) {
			bitmaps.add(selectedBitmaps.get(k));
		}
		Bitmap addBitmap = BitmapFactory.decodeResource(getResources(),
				R.drawable.btn_photo_default);
		// The placeholder is appended only below three images, so the add slot disappears once
		// three are chosen.
		if (bitmaps.size() < 3) {
			bitmaps.add(addBitmap);
		}
		// 删除之前绑定的数据
		if (null != widgets) {
			widgets.clear();
		}
		// 再绑定数据

		int totalImgs = bitmaps.size();
		imageContainer.removeAllViews();
		LinearLayout rowLayout = new LinearLayout(activity);
		LinearLayout.LayoutParams rowLayoutParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		rowLayoutParams.setMargins(5, 5, 5, 5);
		rowLayout.setLayoutParams(rowLayoutParams);

		int imgIndex = 0;
		// At most three tiles are built in a single row; bitmaps past the third get no tile.
		for (int i = 0; i < 3; i++) {
			if (imgIndex < totalImgs) {
				DynamicImageView imageView = new DynamicImageView(activity);
				imageView.setLayoutParams(new LinearLayout.LayoutParams(
						imgWidth, imgWidth));
				imageView.setImg(bitmaps.get(imgIndex));
				// The last tile is normally the placeholder, so its delete button stays hidden.
				if (imgIndex == totalImgs - 1) {
					imageView.setBtnDelVisibility(false);
				} else {
					imageView.setBtnDelVisibility(true);
				}
				// With three images selected there is no placeholder, so every tile, including the
				// last, shows its delete button.
				if (selectedBitmaps.size() == 3) {
					imageView.setBtnDelVisibility(true);
				}
				widgets.add(imageView);
				rowLayout.addView(imageView);
			}
			imgIndex++;
		}
		imageContainer.addView(rowLayout);
		for (int i = 0; i < widgets.size(); i++) {
			widgets.get(i).setPicDynAddListener(listener);
		}
	}

	/**
	 * 显示图片选择对话框
	 */
	private void showUploadDialog() {
		DialogUploadImg mDialog = new DialogUploadImg(activity);
		Window window = mDialog.getWindow();
		window.setGravity(Gravity.BOTTOM);
		window.setWindowAnimations(R.style.dialog);

		// The picker callback gets this screen and the dialog it belongs to.
		mDialog.setUploadImgListener(new ImagePickerCallback(this, mDialog));
		mDialog.show();
		WindowManager.LayoutParams lp = mDialog.getWindow().getAttributes();
		// The width is applied after show() so the dialog spans the full screen width.
		lp.width = DisplayUtil.getScreenWidth(context); // 设置宽度
		mDialog.getWindow().setAttributes(lp);
	}

	/**
	 * 调用自己封装的照相方法
	 */
	final void openCamera() {
		Intent intent = new Intent(activity, UseCameraActivity.class);
		// Request code 11 is handled in onActivityResult, which reads the "image_path" extra.
		startActivityForResult(intent, 11);
	}

	/**
	 * 校验输入内容是否为空
	 * 
	 * @return
	 */
	private boolean validateInput() {
		String name = nameEdit.getText().toString();
		String content = contentEdit.getText().toString();
		// The name field is filled only from a category result, so an empty name asks the user to
		// choose a category.
		if (UrlEncodeUtil.isEmpty(name)) {
			AlertHelper.showToast(this, "请选择动物类别");
			return false;
		}
		if (UrlEncodeUtil.isEmpty(content)) {
			AlertHelper.showToast(this, "请描述你的问题");
			return false;
		}
		return true;
	}

	/**
	 * 构建提问信息
	 * 
	 * @return
	 */
	private QuestionModel buildQuestion() {
		QuestionModel m = new QuestionModel();
		m.setAnimalFullName(nameEdit.getText().toString());
		if (!UrlEncodeUtil.isEmpty(animalCode)) {
			m.setAnimalCode(animalCode);
		}
		m.setMtContent(contentEdit.getText().toString());
		return m;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Returning here also skips the super call.
		if (resultCode == RESULT_CANCELED)
			return;
		// A new loader is created for every result.
		localImgUtils = new LoadLocalImgUtils(activity);
		String pathtemp = "";
		switch (requestCode) {
		case 0:
			LogUtil.d("==============", "图片选择成功");
			if (resultCode == RESULT_OK) {
				if (data != null) {
					imageUri = data.getData(); // 获取图片的路径：
					// The content Uri is resolved to a file path for compression, while the path
					// from createZipPath is what gets stored for upload.
					String uri = localImgUtils.getRealPathFromURI(imageUri);
					String newuri = localImgUtils.createZipPath();
					Bitmap bitmap = localImgUtils.compressPicture(uri, null,
							0);
					uris.add(newuri);
					selectedBitmaps.add(bitmap);
					refreshImages();
				}
			}
			break;
		// The category result comes as JSON with "name" and "code". If "code" is missing, the name
		// is already set but animalCode keeps its old value.
		case 2:
			if (null == data)
				return;
			String info = data.getStringExtra("info");
			Out.info(info);
			try {
				JSONObject object = new JSONObject(info);
				nameEdit.setText(object.getString("name"));
				animalCode = object.getString("code");
				Out.info(animalCode);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			break;
		// Result of the category screen opened from onClick with TYPE=QUES.
		case 3:
			if (null != data) {
				String leize = data.getStringExtra("question_type");
				String leibie = data.getStringExtra("question_code");
				nameEdit.setText(leize);
				animalCode = leibie;
			}
			break;
		case 11:
			pathtemp = data.getStringExtra("image_path");
			// The rotation is read from the original file and passed to compressPicture so the
			// stored thumbnail keeps the right orientation.
			int degree = RotateBitmapByDegree.getBitmapDegree(pathtemp);
			// Shots taken while three paths are already held are ignored.
			if (uris.size() < 3) {
				Out.info("path", pathtemp);
				String zippath = localImgUtils.createZipPath();
				Bitmap bitmap = localImgUtils.compressPicture(pathtemp, null,
						degree);
				uris.add(zippath);
				// The upload path is also added to PhotoViewerActivity's shared list, which
				// onDestroy clears.
				PhotoViewerActivity.imagePaths.add(zippath);
				selectedBitmaps.add(bitmap);
				refreshImages();
			}
			break;
		default:
			break;
		}

		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onClick(View view) {
		Intent mIntent;
		switch (view.getId()) {
		case R.id.ll_type:
			mIntent = new Intent(this, ActivityPublishProType.class);
			mIntent.putExtra("TYPE", "QUES");
			startActivityForResult(mIntent, 3);
			break;
		case R.id.btn_summit:
			// 校验
			if (validateInput()) {
				// Submit is disabled and loading is shown before the request so repeated taps are
				// ignored until the state is restored.
				setSubmitEnabled(false);
				question = buildQuestion();
				showLoading(true);
				submitQuestion(question);
			}
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		Out.info("ActivityAsk" + "onCreate");
		super.onCreate(savedInstanceState);
		// Keys uri0 through uri<num> are read and any empty value is skipped. A missing "num"
		// reads as 0, so only uri0 is tried. The thumbnails are decoded again from the stored
		// paths.
		if (null != savedInstanceState) {
			int num = savedInstanceState.getInt("num");
			uris.clear();
			for (int i = 0; i <= num; i++) {
				String imgpath = savedInstanceState.getString("uri" + i);
				if (!UrlEncodeUtil.isEmpty(imgpath)) {
					Out.debug("savedinstantcestat=============>>>" + imgpath);
					uris.add(imgpath);
					selectedBitmaps.add(BitmapFactory.decodeFile(imgpath));
				}
			}
		}
		setContentView(R.layout.activity_ask_typechoice);
		// Must come before initViews and refreshImages, which build views with this
		// field.
		activity = this;
		initViews();
		titleBar = new TitleBar(this);
		titleBar.setTitle("问题解答");
		titleBar.hideRight();
		titleBar.setLeftIcon(R.drawable.btn_bg_back);
		titleBar.setLeftListener(new HideKeyboardClickListener(this));
		refreshImages();
	}

	@Override
	protected void onDestroy() {
		try {
			// Temporary images under SDPATH are deleted and each bitmap is recycled. Any exception
			// is swallowed so super.onDestroy still runs.
			FileUtils.deletfileall(FileUtils.SDPATH);
			if (null != selectedBitmaps) {
				for (int i = 0; i < selectedBitmaps.size(); i++) {
					selectedBitmaps.get(i).recycle();
				}
				selectedBitmaps.clear();
				uris.clear();
			}
			PhotoViewerActivity.imagePaths.clear();
		} catch (Exception e) {
		}

		super.onDestroy();
	}

	@Override
	protected void onPause() {
		Out.info("ActivityAsk" + "onPause");
		super.onPause();
	}

	@Override
	protected void onRestart() {
		Out.info("ActivityAsk" + "onRestart");

		super.onRestart();
	}

	@Override
	protected void onResume() {
		Out.info("ActivityAsk" + "onResume");
		super.onResume();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		int size = uris.size();
		// Nothing is written when no images are held, and onCreate then reads "num" as 0.
		if (size != 0) {
			outState.putInt("num", size);
			for (int i = 0; i < uris.size(); i++) {
				outState.putString("uri" + i, uris.get(i));
			}
		}
	}

	@Override
	protected void onStart() {
		Out.info("ActivityAsk" + "onStart");
		super.onStart();
	}

	@Override
	protected void onStop() {
		Out.info("ActivityAsk" + "onStop");
		super.onStop();
	}

}
