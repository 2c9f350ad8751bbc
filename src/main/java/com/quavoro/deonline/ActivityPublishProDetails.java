/*
 * Lets the user enter a product's name, price and description and attach pictures, then sends it
 * to the server, either as a new product or, in edit mode, as an update plus any newly added
 * pictures. The TYPE intent extra picks the mode, and the type extra supplies the animal code; in
 * edit mode the product itself also arrives as a serialized extra. picPaths is the one list of
 * pictures. It holds local file paths from the gallery or camera and http: URLs of pictures
 * already on the server, and refreshPics rebuilds the grid from it after every change. Listener
 * and callback objects are given this activity so they can reach its package-private members.
 */
package com.quavoro.deonline;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.quavoro.deonline.base.BaseActivity;
import com.quavoro.deonline.base.MApplication;
import com.quavoro.deonline.bean.ProductModel;
import com.quavoro.deonline.bean.ProductPicModel;
import com.quavoro.deonline.bean.UserModel;
import com.quavoro.deonline.imgwidget.DynamicImageListener;
import com.quavoro.deonline.imgwidget.DynamicImageView;
import com.quavoro.deonline.ui.DialogUploadImg;
import com.quavoro.deonline.ui.TitleBar;
import com.quavoro.deonline.utils.Bimp;
import com.quavoro.deonline.utils.FileUtils;
import com.quavoro.deonline.utils.LoadLocalImgUtils;
import com.quavoro.deonline.utils.RotateBitmapByDegree;
import com.quavoro.deonline.utils.Tools;
import com.quavoro.deonline.utils.UseCameraActivity;
import com.talriza.kit.utils.ui.AlertHelper;
import com.talriza.kit.utils.util.DisplayUtil;
import com.talriza.kit.utils.util.Out;
import com.talriza.kit.utils.util.UrlEncodeUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.FinalBitmap;
import net.tsz.afinal.http.AjaxParams;

public class ActivityPublishProDetails extends BaseActivity implements OnClickListener {
	// 自定义控件
	TitleBar titleBar;
	// 变量声明
	ProductModel	product;
	/**
	 * Set to the most recently created instance in onCreate and used as the Context for views,
	 * toasts and dialogs throughout this class.
	 */
	static ActivityPublishProDetails	instance;
	float			density;					// 1dp 对应的像素值
	String			productName;				// 产品名称
	String			productPrice;				// 产品价格
	String			productIntro;				// 产品简介
	/**
	 * Index of the server picture whose delete request is in flight; removePic sets it at the same
	 * time as it clears deleteAllowed.
	 */
	int				pendingIndex;
	LoadLocalImgUtils imgLoader;
	// 属性声明
	private FinalBitmap	finalBitmap;
	/**
	 * Tiles in grid order, rebuilt by refreshPics, so tile i shows picPaths entry i and the add
	 * tile, when present, sits at index picPaths.size().
	 */
	private List<DynamicImageView>	picItems	= new ArrayList<DynamicImageView>();
	List<String>					picPaths	= new ArrayList<String>();
	private List<String>			tempPaths	= new ArrayList<String>();
	/**
	 * Server picture records; removePic reads the id at the same index that the tapped picture has
	 * in picPaths.
	 */
	List<ProductPicModel>			picModels	= new ArrayList<ProductPicModel>();
	private LinearLayout	imgContainer;		// 图片容器
	private LinearLayout	imgTips;			// 图片提示语
	private EditText		priceInput;			// 价格输入框
	private EditText		nameInput;			// 名称输入框
	private EditText		detailsInput;		// 详细信息输入框
	String productPicId	= "";
	private Button commitButton;				// 提交按钮
	private String	animalCode;					// 动物编码
	private String	actionType;					// 操作方式
	private boolean enabled	= true;
	/**
	 * Cleared when a server-side delete is sent, so that further taps on server pictures only show
	 * a toast until it is set again.
	 */
	boolean deleteAllowed	= true;
	private Uri photoUri;
	private int		selectedIndex;				// 选择的索引

	/**
	 * A single instance is attached to every tile that refreshPics builds.
	 */
	private DynamicImageListener picAddListener	= new PublishDetailsListener(this);//图片添加或删除。
	
	void removePic(View label) {
		// Maps the tapped delete button to its picture index by comparing it with each tile's
		// delete view; only picture tiles are scanned, because the add tile comes after them.
		int k = 0;
		for (int i=0;i<picPaths.size();i++){
			if (label == picItems.get(i).getDel()) {
				k=i;
			}
		}
		selectedIndex = k;
		final String path	= picPaths.get(k);
		// In edit mode, local pictures (not starting with http:) are just dropped from the list,
		// while server pictures need a delete request; in add mode every picture is local.
		if ("EDIT".equals(actionType)) {
			// 修改
			if (!path.startsWith("http:")) {
				picPaths.remove(k);
				refreshPics(picPaths);
			} else {
				// 删除服务器上的图片
				if (deleteAllowed) {
					// The picture stays in picPaths here; its index is kept in pendingIndex while
					// the request runs.
					productPicId = picModels.get(k).getId();
					deletePic(productPicId);
					deleteAllowed = false;
					pendingIndex = k;
				} else {
					AlertHelper.showToast(instance, "稍等一下");
				}
			}
		} else {
			// 添加
			picPaths.remove(k);
			refreshPics(picPaths);
		}
	}
	/**
	 * 上传产品
	 */
	private void uploadProduct(ProductModel productModel) {
		// 添加详细信息
		AjaxParams params = Tools.modelToParams(productModel, new AjaxParams());
		// Model fields become form parameters first, then the current user's id and the token are
		// added.
		params.put("userId", MApplication.getCurrentUser().getId());
		params.put("token", MApplication.getToken());
		// 添加图片
		for (int i = 0; i < picPaths.size(); i++) {
			// Pictures go out as pic0, pic1, ... in list order; a file that cannot be opened is
			// logged and left out instead of aborting the upload.
			try {
				params.put("pic" + i, new File(picPaths.get(i)));
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			}
		}
		Out.debug("params", "UploadData");
		Out.debug("params", params.toString());
		FinalHttp fhttp	= new FinalHttp();
		// A five-second timeout applies to this request only; the other requests keep FinalHttp's
		// defaults.
		fhttp.configTimeout(5000);
		fhttp.post("http://www.app-server.example/Service/Product/Add", params, new ImageUploadCallback(this));
	}
	private void loadImage(String imgPath, ImageView imgView) {
		// 设置异步图片载入器
		ImageLoader.getInstance().displayImage(imgPath, imgView, new PublishImageLoadListener(this));
	}
	/**
	 * 更新图片
	 */
	void refreshPics(List<String> picPaths) {
		// Rebuilds the whole grid from scratch: one LinearLayout per row, three tiles per row, and
		// an add tile when fewer than three pictures exist.
		int rowItemCount = 0;
		int rowCount = 0;
		// density is the pixel size of the dp dimension resource and is read again on every
		// rebuild.
		density	= getResources().getDimension(R.dimen.dp);
		// The tile side is a third of the screen width after 5.8 dp of spacing is taken off; for
		// example, 1080 px at density 3 gives (1080 - 17) / 3 = 354 px.
		int diameter = (instance.getResources().getDisplayMetrics().widthPixels - (int) (5.8F * density)) / 3;
		Bitmap def = BitmapFactory.decodeResource(getResources(), R.drawable.btn_photo_default);
		// 清空
		if (picItems != null) {
			// Clearing the list keeps the tile indices aligned with picPaths after the rebuild.
			picItems.clear();
		}
		imgContainer.removeAllViews();
		// With no pictures, only one add tile without a delete button is shown, and rowCount stays
		// 0, so the row loop below adds nothing.
		if (picPaths == null || picPaths.size() <= 0) {
			LinearLayout child = new LinearLayout(instance);
			DynamicImageView item = new DynamicImageView(instance);
			item.setLayoutParams(new LinearLayout.LayoutParams(diameter, diameter));
			item.setImg(def);
			item.setPicDynAddListener(picAddListener);
			item.setBtnDelVisibility(false);
			picItems.add(item);
			child.addView(item);
			imgContainer.addView(child);
			imgTips.setVisibility(View.VISIBLE);
		} else {
			rowItemCount = picPaths.size();
			// The row count is the ceiling of count / 3: four pictures give one full row plus one
			// for the remainder, so two rows.
			rowCount = rowItemCount / 3;
			int temp = rowItemCount % 3;
			if (temp >= 1) {
				rowCount++;
			}
		}
		// 增加第N行
		for (int row = 0; row < rowCount; row++) {
			LinearLayout child = new LinearLayout(instance);
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			lp.setMargins(0, 5, 0, 5);
			child.setLayoutParams(lp);
			// 增加第N列
			for (int column = 0; column < 3; column++) {
				// Skips the cells after the last picture in the final row.
				if (row * 3 + column < rowItemCount) {
					DynamicImageView item = new DynamicImageView(instance);
					item.setLayoutParams(new LinearLayout.LayoutParams(diameter, diameter));
					String path = picPaths.get(row * 3 + column);
					// Local files are read and scaled through Bimp on the UI thread, and a read
					// failure leaves the tile blank; server URLs load asynchronously into the
					// tile's image view.
					if (!path.startsWith("http:")) {
						try {
							item.setImg(Bimp.centerSquareScaleBitmap(Bimp.revitionImageSize(path), 480));
						} catch (IOException e) {
							e.printStackTrace();
						}
					} else {
						loadImage(path, item.image);
					}
					picItems.add(item);
					item.setPicDynAddListener(picAddListener);
					child.addView(item);
				}
			}
			// The tips row is visible only while fewer than two pictures are attached.
			if (picPaths.size() >= 2) {
				imgTips.setVisibility(View.GONE);
			} else {
				imgTips.setVisibility(View.VISIBLE);
			}
			// With one or two pictures there is only one row, so the add tile lands right after
			// them, at index picPaths.size() in picItems.
			if (picPaths.size() < 3) {
				DynamicImageView item = new DynamicImageView(instance);
				item.setLayoutParams(new LinearLayout.LayoutParams(diameter, diameter));
				item.setImg(def);
				item.setPicDynAddListener(picAddListener);
				item.setBtnDelVisibility(false);
				picItems.add(item);
				child.addView(item);
			}
			imgContainer.addView(child);
		}
	}
	void onPicClick(View label) {
		// Finds the tapped tile by its image view; only the add tile opens the source dialog, and
		// taps on picture tiles do nothing here.
		int k = 0;
		for (int i = 0; i < picItems.size(); i++) {
			if (label == picItems.get(i).getPic()) {
				k = i;
			}
		}
		// 点击的是末尾的添加图片按钮
		if (picPaths.size() < 3 && k == picPaths.size()) {
			// 选择图片来源
			showUploadDialog();
		}
	}
	/**
	 * 更新产品信息
	 */
	private void updateProduct(ProductModel product) {
		// Sends the edited fields with userId and token but no files; the reply goes to
		// PublishSubmitCallback.
		AjaxParams params = Tools.modelToParams(product, new AjaxParams());
		params.put("userId", MApplication.getCurrentUser().getId());
		params.put("token", MApplication.getToken());
		Out.debug("params", "updateData");
		Out.debug("params", params.toString());
		FinalHttp fh = new FinalHttp();
		fh.post("http://www.app-server.example/Service/Product/Update", params, new PublishSubmitCallback(this));
	}
	private void deletePic(String productPicId) {
		// Requests removal of one server picture by its productPicId; ImageDeleteCallback is given
		// this activity to handle the reply.
		AjaxParams params = new AjaxParams();
		params.put("productPicId", productPicId);
		params.put("token", MApplication.getToken());
		for (int i = 0; i < picPaths.size(); i++) {
			try {
				params.put("pic" + i, new File(picPaths.get(i)));
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			}
		}
		FinalHttp fhttp = new FinalHttp();
		fhttp.post("http://www.app-server.example/Service/Product/DeletePic", params, new ImageDeleteCallback(this));
	}
	/**
	 * 上传图片
	 */
	private void uploadPics(String productId) {
		// Sends only local pictures for an existing product, since http: entries are already on
		// the server; with no new pictures the request carries just productId and token.
		AjaxParams params = new AjaxParams();
		params.put("productId", productId);
		params.put("token", MApplication.getToken());
		Out.info("uri_list.size()----", picPaths.size() + "");
		for (String url : picPaths) {
			Out.debug(url);
		}
		for (int i = 0; i < picPaths.size(); i++) {
			String item	= picPaths.get(i);
			try {
				if (!item.startsWith("http:")) {
					params.put("pic" + i + 10, new File(picPaths.get(i)));
				}
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			}
		}
		Out.debug(params.toString());
		FinalHttp fhttp = new FinalHttp();
		fhttp.post("http://www.app-server.example/Service/Product/AddPic", params, new ImageAddCallback(this));
	}
	private void initViews() {
		// Must run after setContentView; the commit button is the only view that sends its clicks
		// to this activity's onClick.
		imgContainer	= (LinearLayout) findViewById(R.id.ll_add_img);
		imgTips = (LinearLayout) findViewById(R.id.ll_imgtishi);
		priceInput = (EditText) findViewById(R.id.et_price);
		nameInput = (EditText) findViewById(R.id.et_name);
		detailsInput	= (EditText) findViewById(R.id.et_details);
		commitButton	= (Button) findViewById(R.id.btn_commit);
		commitButton.setOnClickListener(this);
	}
	/**
	 * 加载产品信息
	 */
	private void loadProductData() {
		// In add mode no product is passed, so an empty model is created and the inputs start out
		// blank.
		if (product == null) {
			product = new ProductModel();
		}
		String name = product.getName();
		String price = product.getPrice();
		String mt_intro = product.getMtIntro();
		name = UrlEncodeUtil.isEmpty(name) ? "" : name;
		price = UrlEncodeUtil.isEmpty(price) ? "" : price;
		mt_intro = UrlEncodeUtil.isEmpty(mt_intro) ? "" : mt_intro;
		// 设置显示文本
		nameInput.setText(name);
		priceInput.setText(price);
		detailsInput.setText(mt_intro);
		// 加载图片信息
		picModels = product.getPicList();
		// picModels is replaced by the product's list and may be null; in that case picPaths keeps
		// only the entries restored in onCreate.
		if (picModels != null) {
			for (ProductPicModel item : picModels) {
				// paths restored after a recreate hold the server pictures already
				if (!picPaths.contains(item.getImgPic())) {
					picPaths.add(item.getImgPic());
				}
			}
		}
		refreshPics(picPaths);
	}
	/**
	 * 验证输入是否为空
	 */
	private boolean validateInput() {
		// Reads all three inputs into the fields that onClick uses later. The intro is checked
		// before the name, so when both are blank only the intro toast appears; price may stay
		// blank.
		boolean temp = false;
		productName = nameInput.getText().toString();
		productPrice = priceInput.getText().toString();
		productIntro = detailsInput.getText().toString();
		if (UrlEncodeUtil.isEmpty(productIntro)) {
			AlertHelper.showToast(instance, "没有填写产品简介");
			return temp;
		} else if (UrlEncodeUtil.isEmpty(productName)) {
			AlertHelper.showToast(instance, "没有填写产品名称");
			return temp;
		} else {
			temp = true;
		}
		return temp;
	}
	private void showUploadDialog() {
		DialogUploadImg dialogImg	= new DialogUploadImg(instance);
		Window dialogWindow = dialogImg.getWindow();
		dialogWindow.setGravity(Gravity.BOTTOM);
		dialogWindow.setWindowAnimations(R.style.dialog);
		dialogImg.setUploadImgListener(new PublishImageChoiceListener(this, dialogImg));
		dialogImg.show();
		// The width is set after show(), to the full screen width, so the dialog spans the bottom
		// edge.
		WindowManager.LayoutParams layoutParams = dialogImg.getWindow().getAttributes();
		layoutParams.width = DisplayUtil.getScreenWidth(context);
		dialogImg.getWindow().setAttributes(layoutParams);
	}
	/**
	 * 启动相机。
	 */
	final void openCamera() {
		// Request code 11 is the one handled by the camera branch of onActivityResult, which reads
		// the image_path extra.
		startActivityForResult(new Intent(instance, UseCameraActivity.class), 11);
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A cancelled pick or capture leaves the pictures unchanged.
		if (RESULT_CANCELED == resultCode) {
			return;
		}
		imgLoader = new LoadLocalImgUtils(instance);
		switch (requestCode) {
		// The content URI is resolved to a file path and compressed with angle 0, and the path
		// from createZipPath is what joins picPaths.
		case 1:
			if (resultCode == RESULT_OK) {
				if (data != null) {
					photoUri = data.getData();
					String temp	= imgLoader.getRealPathFromURI(photoUri);
					final String path	= imgLoader.createZipPath();
					imgLoader.compressPicture(temp, null, 0);
					picPaths.add(path);
					PhotoViewerActivity.imagePaths.add(path);
					refreshPics(picPaths);
				}
			}
			break;
		case 11:
			// 相机拍照返回，按图片的旋转角度压缩
			final String imgFileName	= data.getStringExtra("image_path");
			int angle	= RotateBitmapByDegree.getBitmapDegree(imgFileName);
			Out.info("path", imgFileName);
			if (picPaths.size() <= 3) {
				final String temp	= imgLoader.createZipPath();
				imgLoader.compressPicture(imgFileName, null, angle);
				picPaths.add(temp);
				// PhotoViewerActivity.imagePaths is a shared static list kept in step with local
				// additions; onDestroy clears it.
				PhotoViewerActivity.imagePaths.add(temp);
				refreshPics(picPaths);
			}
			break;
		default:
			break;
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_commit:
			if (validateInput() == true) {
				// 信息数据提交服务器
				UserModel user = MApplication.getCurrentUser();
				ProductModel productModel = new ProductModel();
				// Add mode builds a new model from the inputs, the animal code and the current
				// user's nick and company names; the pictures travel in the same request.
				if ("ADD".equals(actionType)) {
					// 添加新产品
					productModel.setName(productName);
					if (UrlEncodeUtil.isEmpty(productPrice)) {
						productPrice = "";
					}
					productModel.setPrice(productPrice);
					productModel.setMtIntro(productIntro);
					productModel.setAnimalCode(animalCode);
					productModel.setNickName(user.getNickName());
					productModel.setCompanyName(user.getCompanyName());
					uploadProduct(productModel);
				} else if ("EDIT".equals(actionType)) {
					// Edit mode changes the passed-in product in place and starts two requests one
					// after the other, new local pictures first and then the field update.
					product.setName(productName);
					product.setPrice(productPrice);
					product.setMtIntro(productIntro);
					// 编辑时上传新图片到现有产品
					uploadPics(product.getId());
					// 更新产品信息
					updateProduct(product);
				}
				showLoading(true);
			}
			break;
		default:
			break;
		}
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Paths saved by onSaveInstanceState are restored before the layout is built, so
		// loadProductData adds only the server pictures that are missing.
		if (savedInstanceState != null) {
			int num = savedInstanceState.getInt("num");
			picPaths.clear();
			for (int i = 0; i < num; i++) {
				String uri = savedInstanceState.getString("uri" + i);
				if (!UrlEncodeUtil.isEmpty(uri)) {
					picPaths.add(uri);
				}
			}
		}
		setContentView(R.layout.activity_publish_details);
		instance	= this;
		// The extras bundle must be present; it carries TYPE (ADD or EDIT) and type, the animal
		// code.
		if (getIntent() != null) {
			actionType = getIntent().getExtras().getString("TYPE");
			//获取在发布时选择的类型，以便更新产品类型。
			animalCode = getIntent().getExtras().getString("type");
		}
		if ("EDIT".equals(actionType)) {
			// 获取要编辑的产品
			product	= (ProductModel) getIntent().getExtras().getSerializable(ProductModel.getserialVersionUID());
		}
		titleBar	= new TitleBar(this);
		titleBar.setTitle("编辑产品");
		titleBar.hideRight();
		titleBar.setLeftIcon(R.drawable.btn_bg_back);
		titleBar.setLeftListener(new PublishDetailsCloseListener(this));
		finalBitmap = FinalBitmap.create(getApplicationContext());
		// initViews must come before loadProductData, which writes into the inputs and the image
		// container.
		initViews();
		loadProductData();
	}
	@Override
	protected void onDestroy() {
		try {
			// Deletes everything under FileUtils.SDPATH and empties the shared viewer list; any
			// exception is swallowed, so super.onDestroy() is always reached.
			FileUtils.deletfileall(FileUtils.SDPATH);
			PhotoViewerActivity.imagePaths.clear();
		} catch (Exception e) {}
		super.onDestroy();
	}
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		// Saved as num plus uri0 to uriN-1, the format onCreate reads back; both local paths and
		// server URLs are kept.
		outState.putInt("num", picPaths.size());
		for (int i = 0; i < picPaths.size(); i++) {
			outState.putString("uri" + i, picPaths.get(i));
		}
		super.onSaveInstanceState(outState);
	}
}
