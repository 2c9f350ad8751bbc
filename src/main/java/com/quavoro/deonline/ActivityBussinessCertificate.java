/*
 * Lets a user view or edit their merchant certification (company name, product type, introduction,
 * phone, address and a business licence image) and post it to the server. onCreate sets up the
 * title bar, reads the current user and the "TYPE" extra, then calls showUserInfo to fill the
 * fields. With "LOOK" it disables every editable control; with any other value it wires a submit
 * listener to the right title action. Text fields are edited in other activities started with
 * request code 3. The licence image arrives as request code 0 (camera) or 1 (gallery), and both
 * paths compress the picture into imagePath, which uploadStoreInfo sends along with the form and
 * the saved location.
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
import android.os.Environment;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.quavoro.deonline.base.BaseActivity;
import com.quavoro.deonline.base.MApplication;
import com.quavoro.deonline.bean.UserAddressModel;
import com.quavoro.deonline.bean.UserModel;
import com.quavoro.deonline.ui.DialogUploadImg;
import com.quavoro.deonline.ui.TitleBar;
import com.quavoro.deonline.utils.Bimp;
import com.quavoro.deonline.utils.ConstantsUtil;
import com.quavoro.deonline.utils.FileUtils;
import com.quavoro.deonline.utils.LogUtil;
import com.talriza.kit.utils.ui.AlertHelper;
import com.talriza.kit.utils.util.DisplayUtil;
import com.talriza.kit.utils.util.Out;
import com.talriza.kit.utils.util.UrlEncodeUtil;
import com.nostra13.universalimageloader.core.ImageLoader;
import net.tsz.afinal.FinalBitmap;
import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxParams;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Description：商家认证 <br>
 */
public class ActivityBussinessCertificate extends BaseActivity implements View.OnClickListener{
	TitleBar titleBar;//标题栏
	ImageView certifImage;
	TextView addImgText;
	/**
	 * The signed-in user from MApplication, read once in onCreate; showUserInfo takes every
	 * initial field value from it.
	 */
	UserModel userModel;
	/**
	 * productTypeCode is set only by a code-3 result of type "productType", so until the picker
	 * returns it stays null and uploadStoreInfo leaves ProductTypeCode out of the request.
	 */
	String productTypeCode,productTypeName;
	/**
	 * Static reference set in onCreate and used as the Context for toasts, the image dialog and
	 * the content resolver, so it must be assigned before any of those run.
	 */
	static ActivityBussinessCertificate instance;
	FinalBitmap bitmapHelper;
	String type;//前一页传递的类型，LOOK为查看
	/**
	 * Points at the camera's output file before the camera starts and is read back in
	 * onActivityResult case 0; a successful gallery pick replaces it with the picked Uri.
	 */
	private Uri photoUri;
	private LinearLayout llCompany,llProductType,llCompanyPhone,llCompanyAddress;
	private EditText etIntroduce;
	private TextView tvCompanyName,tvProductType,tvCompanyPhone,tvCompanyAddress;
	/**
	 * Path of the latest compressed JPEG written by saveCompressedImage; the empty starting value
	 * means no picture has been chosen in this screen yet.
	 */
	String imagePath="";

	//商家信息上传服务器
	void uploadStoreInfo(UserModel model,String path){
		FinalHttp http = new FinalHttp();
		AjaxParams params = new AjaxParams();
		// A saved location is required: without one the user gets a toast and nothing is posted,
		// not even the text fields.
		UserAddressModel addressModel = MApplication.getUserAddress();
		//定位经纬度
		if (addressModel == null) {
			AlertHelper.showToast(instance, "没有获取到您的当前位置");
			return;
		}else {
			// Appending "" turns the numeric coordinates into the strings AjaxParams stores.
			params.put("Longitude", addressModel.getLongitude()+"");
			params.put("Latitude", addressModel.getLatitude()+"");
			params.put("CompanyName",tvCompanyName.getText().toString());
			if (!UrlEncodeUtil.isEmpty(productTypeCode)) {
				params.put("ProductTypeCode", productTypeCode);
			}
			params.put("MtCompanyIntro", etIntroduce.getText().toString());
		    params.put("IsAuth", "2");
			params.put("UserType", "商户");
			params.put("CompanyTel", tvCompanyPhone.getText().toString());
			params.put("CompanyAddress", tvCompanyAddress.getText().toString());
			// The parameters are logged before the token is added, so the debug line holds only
			// the form fields.
			Out.debug("params", params.toString());
			params.put("token", MApplication.getToken());
			// The licence file is attached only for a non-empty path; if the file is missing, put
			// throws FileNotFoundException, which is only logged, and the request goes out without
			// the image.
			if (!UrlEncodeUtil.isEmpty(path)) {
				Out.info("TKINFO",path);
				try {
					File file=new File(path);
					params.put("ImgBusinessLicence", file);
				} catch (FileNotFoundException e) {
					e.printStackTrace();
				}
			}
			// The post is asynchronous; the reply is handled by CertificateUploadCallback, which
			// is given this activity.
			http.post(ConstantsUtil.UPDATESTOREINFO, params,new CertificateUploadCallback(this));
		}
	}
	
	//显示图片
	private void showImage(String res,ImageView iconImgView){
		// Loads a remote or local image URI into the view through Universal Image Loader, with
		// CertificateImageLoadListener getting the load events.
		ImageLoader.getInstance().displayImage(res, iconImgView,new CertificateImageLoadListener(this));
	}

	/**
	 * 创建目录并保存压缩后的图片
	 */
	private void saveCompressedImage(String path) {
		// The pattern gives a 14-digit name with second precision, so two saves in the same second
		// produce the same file name and the second overwrites the first.
		String now = new SimpleDateFormat("yyyyMMddhhmmss").format(new Date());
		// Makes sure FileUtils' storage directory exists; a failure to create it is only logged,
		// and the write below then fails on its own.
		if (!FileUtils.isFileExist("")) {
			try {
				FileUtils.createSDDir("");
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

		// imagePath moves to the new name before any decoding, so if compression fails imagePath
		// still points at this new file rather than the previous picture.
		imagePath = FileUtils.SDPATH + now + ".JPEG";
		File temp = new File(imagePath);
		// 压缩数据并保存进新建的文件

		FileOutputStream fos;
		try {
			Bitmap bitmap = Bimp.revitionImageSize(path);// 把路径转换成bitmap压缩图片
			fos = new FileOutputStream(temp);
			// Re-encodes the decoded bitmap as JPEG at quality 90 into the new file.
			bitmap.compress(Bitmap.CompressFormat.JPEG, 90, fos);
			fos.flush();
			fos.close();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	//根据前一页传递过来的参数判断显示对应的信息。LOOK：查看，其他：编辑
	private void showUserInfo(){
		// Each null or empty value is replaced with "" so no field ends up showing the text
		// "null".
		String strCompanyName = userModel.getCompanyName();
		String strProductTypeName = userModel.getProductTypeName();
		String strMtCompanyInfro = userModel.getMtCompanyIntro();
		String strImageUrl = userModel.getImgBusinessLicence();
		String strCompanyTel = userModel.getCompanyTel();
		String strCompanyAddress = userModel.getCompanyAddress();
		strCompanyName = UrlEncodeUtil.isEmpty(strCompanyName)?"":strCompanyName;
		strProductTypeName = UrlEncodeUtil.isEmpty(strProductTypeName) ? "" :strProductTypeName;
		strMtCompanyInfro =  UrlEncodeUtil.isEmpty(strMtCompanyInfro) ? "" :strMtCompanyInfro;
		strCompanyTel = UrlEncodeUtil.isEmpty(strCompanyTel) ? "" :strCompanyTel;
		strCompanyAddress = UrlEncodeUtil.isEmpty(strCompanyAddress) ? "" :strCompanyAddress;
		// A stored licence URL is displayed through FinalBitmap here and also passed to showImage
		// further down.
		if (UrlEncodeUtil.isNotEmpty(strImageUrl)) {//加载图片
			bitmapHelper.display(certifImage, strImageUrl);
		}
		
		tvCompanyName.setText(strCompanyName);
		tvProductType.setText(strProductTypeName);
		etIntroduce.setText(strMtCompanyInfro);
		tvCompanyAddress.setText(strCompanyAddress);
		tvCompanyPhone.setText(strCompanyTel);


		if (!UrlEncodeUtil.isEmpty(userModel.getImgBusinessLicence())) {
			showImage(userModel.getImgBusinessLicence(),certifImage);
		}
		// type is never null here, because onCreate appends "" to the extra, so equals cannot
		// throw.
		if(type.equals("LOOK")) {
			// Clearing the right title text leaves view mode with no visible submit action.
			titleBar.tv_right.setText("");
			llCompany.setEnabled(false);
			llProductType.setEnabled(false);
			etIntroduce.setEnabled(false);
			llCompany.setEnabled(false);
			certifImage.setEnabled(false);
			addImgText.setEnabled(false);
			llCompanyAddress.setEnabled(false);
			llCompanyPhone.setEnabled(false);
			tvCompanyAddress.setEnabled(false);
			tvCompanyPhone.setEnabled(false);
			//隐藏右图标
			tvCompanyName.setCompoundDrawablesWithIntrinsicBounds(null,null,null,null);
		    tvProductType.setCompoundDrawablesWithIntrinsicBounds(null,null,null,null);
		    addImgText.setCompoundDrawablesWithIntrinsicBounds(null,null,null,null);
		    tvCompanyPhone.setCompoundDrawablesWithIntrinsicBounds(null,null,null,null);
		    tvCompanyAddress.setCompoundDrawablesWithIntrinsicBounds(null,null,null,null);
			String strImagePath = userModel.getImgBusinessLicence();

			// In view mode an empty licence URL shows the default drawable, so the image slot is
			// never left blank.
			if (UrlEncodeUtil.isEmpty(strImagePath)) {//加载默认图片
				Drawable drawable = getResources().getDrawable(R.drawable.img_msg_avatar_default);
				certifImage.setImageDrawable(drawable);
			}else {
				showImage(strImagePath,certifImage);
			}
		}else {
			// Edit mode puts the submit text on the right title action and attaches
			// CertificateSubmitListener to it.
			titleBar.tv_right.setText("提交");
			titleBar.setRightListener(new CertificateSubmitListener(this));// 标题栏右侧提交监听
		}
		
	}

	//输入框检验
	final boolean validateInput(){
		// Fields are checked in a fixed order and the first empty one stops the check with its own
		// toast. For example, with both name and phone empty, only the name message appears.
		// Product type is checked by its displayed text, not by productTypeCode.
		String strName = tvCompanyName.getText().toString();
		String strProduct = tvProductType.getText().toString();
		String strIntroduce = etIntroduce.getText().toString();
		String strAddress = tvCompanyAddress.getText().toString();
		String strPhone = tvCompanyPhone.getText().toString();
		if (UrlEncodeUtil.isEmpty(strName)) {
			Toast.makeText(instance, "请填写公司名称",Toast.LENGTH_SHORT).show();
			return false;
		}else if(UrlEncodeUtil.isEmpty(strProduct)){
			Toast.makeText(instance, "请填写公司产品类型",Toast.LENGTH_SHORT).show();
			return false;
		}else if (UrlEncodeUtil.isEmpty(strIntroduce)) {
			Toast.makeText(instance, "请填写公司描述信息",Toast.LENGTH_SHORT).show();
			return false;
		}else if (UrlEncodeUtil.isEmpty(strAddress)) {
			Toast.makeText(instance, "请填写公司地址",Toast.LENGTH_SHORT).show();
			return false;
		}else if (UrlEncodeUtil.isEmpty(strPhone)) {
			Toast.makeText(instance, "请填写公司电话",Toast.LENGTH_SHORT).show();
			return false;
		}
		return true;
	}

	/**
	 * 控件注册
	 */
	private void initViews() {
		// Must run after setContentView, because findViewById needs the inflated layout; every row
		// and the image are routed to this activity's onClick.
		llCompany = (LinearLayout) findViewById(R.id.ll_company);
		llProductType = (LinearLayout) findViewById(R.id.ll_product_type);
		tvCompanyName = (TextView)findViewById(R.id.tv_company_name);
		tvProductType = (TextView)findViewById(R.id.tv_type);
		tvCompanyPhone = (TextView)findViewById(R.id.tv_company_phone);
		llCompanyPhone = (LinearLayout) findViewById(R.id.ll_company_phone);
		etIntroduce = (EditText)findViewById(R.id.et_introduce);
		certifImage = (ImageView) findViewById(R.id.img_certif);
		addImgText = (TextView) findViewById(R.id.tv_add_img);
		tvCompanyAddress = (TextView) findViewById(R.id.tv_company_adress);
		llCompanyAddress = (LinearLayout) findViewById(R.id.ll_company_adress);
		llCompanyPhone.setOnClickListener(this);
		llCompanyAddress.setOnClickListener(this);
		llCompany.setOnClickListener(this);
		addImgText.setOnClickListener(this);
		certifImage.setOnClickListener(this);
		llProductType.setOnClickListener(this);
	}

	/**
	 * 打开系统相机拍照
	 */
	final void openCamera() {
		try {
			Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			// A target file is created only when external storage is mounted; otherwise tempFile
			// stays null and the camera is not started, with no message to the user.
			String state = Environment.getExternalStorageState();
			File tempFile = null;
			if (Environment.MEDIA_MOUNTED.equals(state)) {
				String tmpDir = Environment.getExternalStorageDirectory() + "/tempImage";
				File dir = new File(tmpDir);
				if (!dir.exists()) {
					dir.mkdirs();
				}
				tempFile = new File(tmpDir + System.currentTimeMillis() + ".JPEG");
			}
			if (tempFile != null) {
				// imagePath keeps the picture chosen before until the camera hands back its own
				photoUri = Uri.fromFile(tempFile);
				intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
				// Request code 0 is the one that onActivityResult treats as a camera result.
				startActivityForResult(intent, 0);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 选择图片来源
	 */
	private void showImageDialog(){
		//选择图片来源
		final DialogUploadImg build = new DialogUploadImg(instance);
		Window window = build.getWindow();
		// The dialog slides in from the bottom using the dialog style animation; the pick listener
		// receives both this activity and the dialog.
		window.setGravity(Gravity.BOTTOM);// 设置显示在底部
		window.setWindowAnimations(R.style.dialog);
		build.setUploadImgListener(new CertificateImagePickListener(this, build));
		build.show();

		WindowManager.LayoutParams params = build.getWindow()
				.getAttributes();
		// The width is written into the window attributes after show(), which stretches the dialog
		// to the full screen width.
		params.width = DisplayUtil.getScreenWidth(instance);
		build.getWindow().setAttributes(params);
	}

	/**
	 * 根据图库图片uri获取图片路径
	 *
	 */
	public String getRealPathFromUri(Uri uri) {
		String filePath = null;
		if (uri != null) {
			String scheme=uri.getScheme();
			LogUtil.d("=======scheme=========",scheme+"");
			if (scheme == null)
				filePath = uri.getPath();
			else if (ContentResolver.SCHEME_FILE.equals(scheme)) {
				filePath = uri.getPath();
			} else if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {
				Cursor cursor = instance.getContentResolver().query(uri,
						new String[] { MediaStore.Images.ImageColumns.DATA },
						null, null, null);
				if (null != cursor) {
					if (cursor.moveToFirst()) {
						int index = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
						if (index > -1) {
							filePath = cursor.getString(index);
						}
					}
					// The cursor is closed whether or not a row was found.
					cursor.close();
				}
			}
		}
		return filePath;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		Bitmap bitmap = null;//反馈图片
		switch (requestCode) {
		case 0:
			// A cancelled camera leaves the picture chosen before.
			if (resultCode != Activity.RESULT_OK) {
				break;
			}
			// saveCompressedImage must run first. It moves imagePath to the compressed copy of the
			// camera's file, and the preview below is decoded from that copy.
			saveCompressedImage(photoUri.getPath());
			try {
				// The preview is decoded from the compressed copy, not from the camera's raw file.
				bitmap = Bimp.revitionImageSize(imagePath);
			} catch (IOException e1) {
				e1.printStackTrace();
			}
			// The decoded bitmap goes through Bimp.centerSquareScaleBitmap with 480 before it is
			// shown.
			Bitmap bitmap1 = Bimp.centerSquareScaleBitmap(bitmap, 480);

			certifImage.setImageBitmap(bitmap1);

			break;
		case 1:
			// Request code 1 is a gallery pick. The Uri is turned into a file path before the
			// image is compressed; a pick with no file path leaves the picture chosen before.
			String pickedPath = data == null ? null : getRealPathFromUri(data.getData());
			if (resultCode == Activity.RESULT_OK && pickedPath != null) {
				photoUri = data.getData();
				saveCompressedImage(pickedPath);
				try {
					bitmap = Bimp.revitionImageSize(imagePath);
				} catch (IOException e) {
					e.printStackTrace();
				}
				Bitmap bitmap1_1 = Bimp.centerSquareScaleBitmap(bitmap, 480);

				certifImage.setImageBitmap(bitmap1_1);
			}
			break;
		case 3:
			// Code 3 is shared by every field editor, so the returned "TYPE" extra picks the
			// field. For example, "productType" sets both productTypeCode and productTypeName and
			// shows the name.
			if (resultCode == RESULT_OK){
	        	String type = data.getStringExtra("TYPE");
	        	if (type.equals("companyName")) {
	        		String content = data.getStringExtra("return_company");
		    		tvCompanyName.setText(content.toString());
				}else if(type.equals("productType")){
					productTypeCode = data.getStringExtra("animalCode");
					productTypeName = data.getStringExtra("animalName");
					tvProductType.setText(productTypeName);
				}else if (type.equals("companyPhone")) {
					String content = data.getStringExtra("return_phone");
		    		tvCompanyPhone.setText(content.toString());
				}else if (type.equals("companyAdress")) {
					String content = data.getStringExtra("return_adress");
		    		tvCompanyAddress.setText(content.toString());
				}
			}  
            break;		
		default:
			break;
		}

		// The base class still receives every result after this activity has handled it.
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onClick(View arg0) {
		Intent intent;
		// The name, phone and address rows open ActivityEditTogether with the current value and a
		// TYPE tag that comes back in the result. The product row opens WebViewActivity on the
		// category URL. All of them use request code 3. The add-image text and the image itself
		// both open the source dialog.
		switch (arg0.getId()) {
		case R.id.tv_add_img:
			showImageDialog();
			break;
		case R.id.ll_company:
			intent = new Intent(ActivityBussinessCertificate.this, ActivityEditTogether.class);
			intent.putExtra("company",tvCompanyName.getText().toString());
			intent.putExtra("TYPE","companyName");
			startActivityForResult(intent, 3);

			break;
			case R.id.ll_company_phone:
				intent = new Intent(ActivityBussinessCertificate.this, ActivityEditTogether.class);
				intent.putExtra("companyphone",tvCompanyPhone.getText().toString());
				intent.putExtra("TYPE","companyPhone");
				startActivityForResult(intent, 3);
			break;
			case R.id.ll_company_adress:
				intent = new Intent(ActivityBussinessCertificate.this, ActivityEditTogether.class);
				intent.putExtra("companyadress",tvCompanyAddress.getText().toString());
				intent.putExtra("TYPE","companyAdress");
				startActivityForResult(intent, 3);
			break;
			case R.id.ll_product_type:
				intent = new Intent(ActivityBussinessCertificate.this, WebViewActivity.class);
				intent.putExtra("URL", ConstantsUtil.AnimalCategory);
				intent.putExtra("TYPE", "ActivityBussinessCertificate");
				startActivityForResult(intent, 3);
			break;


		case R.id.img_certif:
			showImageDialog();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_bussiness_certificate);
		initViews();
		// Set before showUserInfo, so the toasts and dialogs it leads to have a Context.
		instance = this;
		titleBar = new TitleBar(this);// 标题栏
		titleBar.setTitle("商家认证");//标题
		titleBar.hideRight();// 隐藏右侧
		titleBar.setLeftIcon(R.drawable.btn_bg_back);// 标题栏左侧图标
		titleBar.setLeftListener(new CertificateBackListener(this));// 标题栏左侧返回监听
		// userModel must be available before showUserInfo runs, because that method reads it
		// without a null check.
		userModel = MApplication.getCurrentUser();
		bitmapHelper = FinalBitmap.create(instance);// 加载图片到控件上
		// Concatenating "" turns a missing TYPE extra into the string "null", which counts as edit
		// mode.
		type =getIntent().getExtras().getString("TYPE")+"";
		// Runs last because it needs the views, titleBar, userModel, bitmapHelper and type to be
		// set.
		showUserInfo();

	}
}
