/*
 * Runs a form for adding a new animal or editing an existing one, picking the mode from the "TYPE"
 * intent extra ("ADD" or "EDIT"). In edit mode the serialized model passed in the intent fills the
 * fields. The species is picked on a separate web screen (request code 2), and the photo comes
 * from a gallery result (code 1) or a camera screen (code 11). On commit, validateInput gates
 * buildModel, which turns the fields and the chosen age unit into a model. submitAdd or
 * submitUpdate then posts that model with the user id and token and hands the reply to a callback
 * class. The unit field is set by the radio group and read by both validation and model building.
 */
package com.quavoro.deonline;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.quavoro.deonline.base.BaseActivity;
import com.quavoro.deonline.base.MApplication;
import com.quavoro.deonline.bean.UserAnimalModel;
import com.quavoro.deonline.ui.DialogUploadImg;
import com.quavoro.deonline.ui.TitleBar;
import com.quavoro.deonline.utils.LoadLocalImgUtils;
import com.quavoro.deonline.utils.LogUtil;
import com.quavoro.deonline.utils.RotateBitmapByDegree;
import com.quavoro.deonline.utils.Tools;
import com.quavoro.deonline.utils.UseCameraActivity;
import com.talriza.kit.utils.ui.AlertHelper;
import com.talriza.kit.utils.util.DisplayUtil;
import com.talriza.kit.utils.util.Out;
import com.talriza.kit.utils.util.UrlEncodeUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxParams;

import org.json.JSONObject;

public class ActivityAddAnimal extends BaseActivity implements
		View.OnClickListener, RadioGroup.OnCheckedChangeListener {

	/**
	 * Set in onCreate and used as the Context for toasts, resources, image utilities and the
	 * picker dialog, so those calls rely on onCreate having run first.
	 */
	static ActivityAddAnimal instance;
	private LinearLayout typeLayout;
	private LinearLayout addImgLayout;
	private TextView addImgText;
	private EditText typeEdit;
	private EditText numEdit;
	private EditText healthEdit;
	private EditText minAgeEdit;
	private EditText maxAgeEdit;
	ImageView petImage;
	private Button commitButton;
	private RadioGroup unitGroup;
	private RadioButton dayButton;
	private RadioButton weekButton;
	private RadioButton monthButton;
	/**
	 * 0 means no unit chosen, which validateInput rejects; onCheckedChanged sets 1 for day, 2 for
	 * week and 3 for month, and buildModel appends this digit to the minimum age.
	 */
	private int unit = 0;// 年龄单位
	private String mode;
	/**
	 * Set only from the JSON id the species screen returns; in edit mode it stays null unless the
	 * user picks again, and buildModel copies it as it is.
	 */
	private String animalId;
	/**
	 * Starts empty; the gallery and camera results replace it with a path from imageUtils, and
	 * submitAdd sends the file at this path.
	 */
	private String imagePath = "";
	/**
	 * submitUpdate resolves this to a file path; a gallery pick sets it to the picked URI, and the
	 * camera case sets it to a file URI of the new picture.
	 */
	private Uri imageUri;
	LoadLocalImgUtils imageUtils = null;
	TitleBar titleBar;
	UserAnimalModel animal;
	private int minLimit = 0;
	private int maxLimit = 100;


	/**
	 * 绑定输入监听
	 */
	private void bindTextLimit(EditText edit, int minV, int maxV) {
		// Each call adds another watcher with the given bounds; the bounds are enforced inside
		// AnimalNumberTextWatcher.
		edit.addTextChangedListener(new AnimalNumberTextWatcher(this, minV, maxV, edit));
	}

	/**
	 * 显示获取的动物信息
	 */
	private void fillForm() {
		// A null animal is replaced by an empty model so the getters below have an object to read;
		// its empty values then fall to the "" defaults.
		if (animal == null) {
			animal = new UserAnimalModel();
		}
		String animalFullName = animal.getAnimalFullName();
		String num = animal.getNum();
		String minAge = animal.getMinAge();
		String maxAge = animal.getMaxAge();
		String headlth = animal.getHeadlth();
		String imgPic = animal.getImgPic();
		if (UrlEncodeUtil.isEmpty(animalFullName)) {
			animalFullName = "";
		}
		if (UrlEncodeUtil.isEmpty(num)) {
			num = "";
		}
		if (UrlEncodeUtil.isEmpty(minAge)) {
			minAge = "";
		}
		if (UrlEncodeUtil.isEmpty(maxAge)) {
			maxAge = "";
		}
		if (UrlEncodeUtil.isEmpty(headlth)) {
			headlth = "";
		}
		if (UrlEncodeUtil.isEmpty(imgPic)) {
			imgPic = "";
		}

		// After the defaults above imgPic is never null; empty shows the default add-photo
		// drawable, anything else is loaded through loadImage.
		if (UrlEncodeUtil.isEmpty(imgPic)) {
			Drawable dw = instance.getResources().getDrawable(R.drawable.icon_add_photo_default);
			petImage.setImageDrawable(dw);
		} else {
			loadImage(imgPic,petImage);
		}
		// 最小年龄的最后一位是年龄单位
		String unitCode = "1";
		// Example: stored "52" gives unitCode "2" and minAge "5", so week is checked. An empty
		// minAge makes substring(-1, 0) throw; the exception is swallowed, leaving unitCode "1"
		// and minAge "".
		try {
			unitCode = minAge.substring(minAge.length()-1, minAge.length());
			minAge = minAge.substring(0, minAge.length()-1);
		} catch (Exception e) {

		}
		typeEdit.setText(animalFullName);
		numEdit.setText(num);
		minAgeEdit.setText(minAge);
		maxAgeEdit.setText(maxAge);
		healthEdit.setText(headlth);

		// check() fires onCheckedChanged, set in initViews, which restores the unit field; a code
		// other than 1 to 3 checks nothing and leaves unit at 0.
		if ("1".equals(unitCode)) {
			unitGroup.check(R.id.rb_day);
		} else if ("2".equals(unitCode)){
			unitGroup.check(R.id.rb_week);
		} else if ("3".equals(unitCode)) {
			unitGroup.check(R.id.rb_month);
		}
	}

	/**
	 * 验证用户输入
	 */
	private boolean validateInput() {
		// Every check runs instead of stopping at the first failure, so one tap can queue several
		// toasts.
		boolean valid = true;

		if (UrlEncodeUtil.isEmpty(typeEdit.getText().toString())) {
			AlertHelper.showToast(instance, "未设置动物种类");
			valid = false;
		}
		if (UrlEncodeUtil.isEmpty(numEdit.getText().toString())) {
			AlertHelper.showToast(instance, "未设置动物数量");
			valid = false;
		}
		// An empty age leaves its value at 0, so empty fields also fail the ordering test below,
		// for example both empty gives 0 >= 0.
		int minDt = 0;
		if (UrlEncodeUtil.isEmpty(minAgeEdit.getText().toString())) {
			AlertHelper.showToast(instance, "未设置动物最小年龄");
			valid = false;
		} else {
			minDt = Integer.parseInt(minAgeEdit.getText().toString());
		}
		int maxDt = 0;
		if (UrlEncodeUtil
				.isEmpty(maxAgeEdit.getText().toString())) {
			AlertHelper.showToast(instance, "未设置动物最大年龄");
			valid = false;
		} else {
			maxDt = Integer.parseInt(maxAgeEdit.getText().toString());
		}
		// Equal ages are rejected too: min 3 and max 3 fails, while min 2 and max 5 passes; the
		// unit is not part of this comparison.
		if (minDt >= maxDt) {
			AlertHelper.showToast(instance, "年龄设置好像不对哦");
			valid = false;
		}
		if (UrlEncodeUtil.isEmpty(healthEdit.getText().toString())) {
			AlertHelper.showToast(instance, "未设置动物健康状况");
			valid = false;
		}
		if (unit == 0) {
			AlertHelper.showToast(instance, "未设置动物年龄单位");
			valid = false;
		}

		return valid;
	}

	/**
	 * 创建动物参数
	 */
	private UserAnimalModel buildModel() {
		UserAnimalModel model = new UserAnimalModel();
		String animalFullName = typeEdit.getText().toString();
		if (UrlEncodeUtil.isEmpty(animalFullName)) {
			model.setAnimalFullName("无名");
		} else {
			model.setAnimalFullName(animalFullName);
		}
		String num = numEdit.getText().toString();
		if (UrlEncodeUtil.isEmpty(num)) {
			model.setNum("0");
		} else {
			model.setNum(num);
		}
		// The unit digit is appended to the minimum age text, for example "5" with week chosen
		// gives "52"; fillForm splits this encoding back apart.
		String minAge = minAgeEdit.getText().toString() + unit;
		if (UrlEncodeUtil.isEmpty(minAge)) {
			model.setMinAge("0");
		} else {
			model.setMinAge(minAge);
		}
		String maxAge = maxAgeEdit.getText().toString();
		if (UrlEncodeUtil.isEmpty(maxAge)) {
			model.setMaxAge("0");
		} else {
			model.setMaxAge(maxAge);
		}
		String healthty = healthEdit.getText().toString();
		if (UrlEncodeUtil.isEmpty(healthty)) {
			model.setHeadlth("");
		} else {
			model.setHeadlth(healthty);
		}
		model.setAnimalId(animalId);
		// Sets the name again from the raw field text; onClick only calls this after validateInput
		// has rejected an empty name, so the value matches the branch above.
		model.setAnimalFullName(typeEdit.getText().toString());
		return model;
	}

	/**
	 * 添加动物
	 */
	private void submitAdd(UserAnimalModel model) {
		AjaxParams params = new AjaxParams();
		// The model's fields become request parameters, and the user id and token are added after
		// them.
		params = Tools.modelToParams(model, params);
		params.put("userId", MApplication.getCurrentUser().getId());
		params.put("token", MApplication.getToken());
		// If attaching the file throws, the trace is printed and the add request is still sent
		// without it.
		try {
			File file = new File(imagePath);
			params.put("ImgPic1", file);
		} catch (Exception e) {
			e.printStackTrace();
		}
		Out.info("params", params.toString());
		FinalHttp fh = new FinalHttp();
		String commitApi = "http://www.petservice.example/Service/UserAnimal/Add";
		// The reply goes to AddAnimalCallback; the post returns before the reply arrives, and
		// onClick then shows the loading state.
		fh.post(commitApi, params, new AddAnimalCallback(ActivityAddAnimal.this));
	}

	/**
	 * 修改动物
	 */
	private void submitUpdate(UserAnimalModel model) {
		AjaxParams params = new AjaxParams();
		params = Tools.modelToParams(model, params);
		params.put("userId", MApplication.getCurrentUser().getId());
		params.put("token", MApplication.getToken());
		try {
			// Updates take the picture from imageUri rather than imagePath; a null URI resolves to
			// a null path, so an edit without a new picture sends no file part.
			String path = getPathFromUri(imageUri);
			if (UrlEncodeUtil.isNotEmpty(path)){
				File file = new File(path);
				params.put("ImgPic", file);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		Out.info("params", "updateData");
		Out.info("params", params.toString());
		FinalHttp fh = new FinalHttp();
		String commitApi = "http://www.petservice.example/Service/UserAnimal/Update";
		fh.post(commitApi, params, new UpdateAnimalCallback(ActivityAddAnimal.this));
	}

	/**
	 * 加载动物图片
	 */
	private void loadImage(String uri, ImageView imgView){
		ImageLoader
				.getInstance().displayImage(uri, imgView, new AddAnimalPhotoLoader(ActivityAddAnimal.this));
	}

	/**
	 * 绑定控件
	 */
	private void initViews() {
		typeLayout = (LinearLayout) findViewById(R.id.ll_type);
		addImgLayout = (LinearLayout) findViewById(R.id.ll_add_img);
		typeEdit = (EditText) findViewById(R.id.tv_type);
		numEdit = (EditText) findViewById(R.id.et_num);
		minAgeEdit = (EditText) findViewById(R.id.et_min_age);
		maxAgeEdit = (EditText) findViewById(R.id.et_max_age);
		healthEdit = (EditText) findViewById(R.id.et_health);
		addImgText = (TextView) findViewById(R.id.tv_add_img);
		petImage = (ImageView) findViewById(R.id.img_pet);
		commitButton = (Button) findViewById(R.id.btn_commit);
		unitGroup = (RadioGroup) findViewById(R.id.rg_unit);
		dayButton = (RadioButton) findViewById(R.id.rb_day);
		weekButton = (RadioButton) findViewById(R.id.rb_week);
		monthButton = (RadioButton) findViewById(R.id.rb_month);

		// Health is bound to 0–100 and both ages to 0–1200.
		bindTextLimit(healthEdit, 0, 100);
		bindTextLimit(minAgeEdit, 0, 1200);
		bindTextLimit(maxAgeEdit, 0, 1200);

		typeLayout.setOnClickListener(this);
		addImgLayout.setOnClickListener(this);
		commitButton.setOnClickListener(this);
		unitGroup.setOnCheckedChangeListener(this);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_add_animal);
		instance = this;
		imageUtils = new LoadLocalImgUtils(instance);
		initViews();
		// Callers must pass extras with "TYPE"; without them getExtras() or mode.equals fails with
		// a null pointer.
		mode = getIntent().getExtras().getString("TYPE");
		titleBar = new TitleBar(this);
		titleBar.setTitle("添加动物");
		titleBar.hideRight();
		titleBar.setLeftIcon(R.drawable.btn_bg_back);
		titleBar.setLeftListener(new AddAnimalCloseListener(this));
		if (mode.equals("ADD")){

		} else if (mode.equals("EDIT")) {
			// The sender must store the model under the same key that getserialVersionUID returns.
			animal = (UserAnimalModel) getIntent().getExtras().getSerializable(UserAnimalModel.getserialVersionUID());
			titleBar.setTitle("编辑动物");
			fillForm();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ll_type:
			Intent detailsIntent = new Intent(this, ActivityAnimaldetail.class);
			// Request code 2 routes the result to the species case in onActivityResult, which
			// reads a JSON "info" extra.
			startActivityForResult(detailsIntent, 2);
			break;
		case R.id.ll_add_img:
			showImagePicker();
			break;
		case R.id.btn_commit:
			if (validateInput()){
				if (mode.equals("ADD")){
					UserAnimalModel model = buildModel();
					submitAdd(model);
				}else if (mode.equals("EDIT")){
					UserAnimalModel model = buildModel();
					// The update carries the server id from the model passed in, since buildModel
					// creates a new model without one.
					model.setId(animal.getId());
					submitUpdate(model);
				}
				showLoading(true);
			}
			break;
		default:
			break;

		}

	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// These codes must match the digits fillForm reads back from the end of the stored minimum
		// age.
		switch (checkedId) {
		case R.id.rb_day:
			unit = 1;
			break;
		case R.id.rb_week:
			unit =2;
			break;
		case R.id.rb_month:
			unit = 3;
			break;

		default:
			break;
		}
		
	}

	/**
	 * Shows the photo-source dialog anchored to the bottom; after show() its window width is set
	 * to the full screen width. The choices are handled by AddAnimalImagePickListener.
	 */
	private void showImagePicker(){
		DialogUploadImg dialogImg = new DialogUploadImg(instance);
		Window window = dialogImg.getWindow();
		window.setGravity(Gravity.BOTTOM);
		window.setWindowAnimations(R.style.dialog);
		dialogImg.setUploadImgListener(new AddAnimalImagePickListener(this, dialogImg));
		dialogImg.show();
		WindowManager.LayoutParams pa = dialogImg.getWindow().getAttributes();
		pa.width = DisplayUtil.getScreenWidth(context);
		dialogImg.getWindow().setAttributes(pa);
	}

	/**
	 * 启动相机
	 */
	final void openCamera(){
		Intent openCameraIntent = new Intent(instance, UseCameraActivity.class);
		// Request code 11 routes to the camera case, which expects an "image_path" extra.
		startActivityForResult(openCameraIntent, 11);
	}

	@SuppressWarnings("deprecation")
	public String getPathFromUri(Uri uri) {
		String path = null;
		if (uri != null) {
			String scheme = uri.getScheme();
			LogUtil.d("=======scheme=========", scheme + "");
			if (scheme == null) {
				path = uri.getPath();
			} else if (ContentResolver.SCHEME_FILE.equals(scheme)) {
				path = uri.getPath();
			} else if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {
				Cursor cursor = context.getContentResolver().query(uri,
						new String[] { MediaStore.Images.ImageColumns.DATA },
						null, null, null);
				if (cursor != null) {
					if (cursor.moveToFirst()) {
						int index = cursor
								.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
						if (index > -1) {
							path = cursor.getString(index);
						}
					}
					// The cursor is closed whether or not a row was found.
					cursor.close();
				}
			}
		}
		return path;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A cancelled result skips every case and the super call. Cases 2 and 11 read data without
		// a null check, so those screens must return an intent.
		if (resultCode != Activity.RESULT_CANCELED) {
			switch (requestCode) {
			case 1:
				LogUtil.d("==============", "图片选择成功");
				if (resultCode == Activity.RESULT_OK) {
					if (data != null) {
						//获取图片Uri
						imageUri = data.getData();
						//获取真实地址
						String path = imageUtils.getRealPathFromURI(imageUri);
						// imagePath gets a fresh path from createZipPath, while the preview comes
						// from compressPicture run on the picked file's real path.
						imagePath = imageUtils.createZipPath();
						Bitmap bitmap = imageUtils.compressPicture(path, null, 0);
						petImage.setImageBitmap(bitmap);
					}
				}
				break;
			case 2:
				// Expects JSON with "name" and "id". A parse failure is printed and leaves both
				// fields as they were; a missing "id" still sets the name but keeps the old
				// animalId.
				String stringExtra = data.getStringExtra("info");
				try {
					JSONObject json = new JSONObject(stringExtra);
					typeEdit.setText(json.getString("name"));
					animalId = json.getString("id");
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;

			case 11 :
				// The rotation is read from the camera's original file and passed to
				// compressPicture together with the new path from createPath.
				int ndegree = RotateBitmapByDegree.getBitmapDegree(data.getStringExtra("image_path"));
				Out.info("path", imagePath);
				imagePath = imageUtils.createPath();
				Bitmap bitmap = imageUtils.compressPicture(imagePath, data.getStringExtra("image_path"), null, ndegree);
				// an update sends the picture that imageUri names
				imageUri = Uri.fromFile(new File(imagePath));
				petImage.setImageBitmap(bitmap);
				break;

			}
			// Only reached for results that were not cancelled.
			super.onActivityResult(requestCode, resultCode, data);
		}
	}
}
