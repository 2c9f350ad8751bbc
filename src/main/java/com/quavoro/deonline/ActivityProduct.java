/*
 * Shows one product's detail screen, fills it with the product's data, and sends the user's
 * collect, like, comment and order actions to the server. The product comes whole from the
 * launching intent; if it is not there, a blank ProductModel is rendered first and loadProductById
 * asks the server for it by the "ID" extra. Taps on the collect and like buttons choose an add or
 * a delete request from the collected and supported flags, while the collecting and supporting
 * flags block a second request until one is in flight. Each request hands a callback object built
 * with this activity, which gets the response. A touch outside the input box hides the keyboard
 * and the box. loadComments, openImagePager, showBookingResult, submitOrder and showOrderDialog
 * are not called from inside this class.
 */
package com.quavoro.deonline;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.IBinder;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.alertdialogtest.SweetAlertDialog;
import com.quavoro.deonline.adapter.CommentAdapter;
import com.quavoro.deonline.base.BaseActivity;
import com.quavoro.deonline.base.MApplication;
import com.quavoro.deonline.bean.ProductModel;
import com.quavoro.deonline.bean.ProductPicModel;
import com.quavoro.deonline.bean.UserModel;
import com.quavoro.deonline.bean.UserProductCommentModel;
import com.quavoro.deonline.photoutil.ImagePagerActivity;
import com.quavoro.deonline.ui.DrawableCenterTextView;
import com.quavoro.deonline.ui.NoScrollListView;
import com.quavoro.deonline.ui.TitleBar;
import com.quavoro.deonline.utils.ConstantsUtil;
import com.quavoro.deonline.utils.ConstantsUtil.ProductCollectController;
import com.quavoro.deonline.utils.ConstantsUtil.ProductCommentController;
import com.quavoro.deonline.utils.HttpUtil;
import com.quavoro.deonline.utils.MyTimeUtils;
import com.talriza.kit.utils.ui.AlertHelper;
import com.talriza.kit.utils.util.Out;
import com.talriza.kit.utils.util.UrlEncodeUtil;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.FinalBitmap;
import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxParams;

/**
 * 产品详情页
 */
public class ActivityProduct extends BaseActivity implements OnClickListener {
	/**
	 * Set in onCreate to the latest created screen; it is used as the Context for the title bar,
	 * toasts and intents.
	 */
	static ActivityProduct instance;
	/**
	 * sendComment reads this to decide whether the reply goes to the product or to replyComment;
	 * any other value leaves both ids null.
	 */
	String commentMode = "comment";//comment(评论类型)、replycomment(回复类型)
	TitleBar titleBar;
	FinalBitmap imageLoader;
	float density;
	/**
	 * Side length in pixels of each picture thumbnail, computed in initViews.
	 */
	int imageSize;
	ImageView photoView;
	TextView nameView;
	TextView timeView;
	TextView companyView;
	TextView contentView;
	TextView typeView;
	TextView priceView;
	NoScrollListView commentList;
	CommentAdapter adapter;
	LinearLayout picLayout;
	/**
	 * renderProduct appends one entry per picture to each list, so a thumbnail and its URL sit at
	 * the same position.
	 */
	ArrayList<ImageView> picViews = new ArrayList<ImageView>();
	ArrayList<String> picUrls = new ArrayList<String>();

	ProductModel product;
	SweetAlertDialog dialog;

	LinearLayout actionLayout;
	RelativeLayout inputLayout;// 输入编辑框的父布局
	DrawableCenterTextView commentButton;
	DrawableCenterTextView supportButton;
	DrawableCenterTextView collectButton;

	EditText inputEdit;
	Button sendButton;
	int supportCount;
	int collectCount;
	int commentCount;

	/**
	 * collecting and supporting mark a request in flight and are set in onClick; collected and
	 * supported mirror the product's state and are set by renderProduct.
	 */
	boolean collecting, collected, supporting, supported;

	String productId;
	/**
	 * Comment being answered; sendComment takes its id as the parent id in "replycomment" mode.
	 */
	UserProductCommentModel replyComment;
	String commentContent;

	boolean pending = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_product_detail);
		// Must be assigned before the TitleBar is built, because the TitleBar is built with
		// instance.
		instance = this;
		titleBar = new TitleBar(instance);
		titleBar.setTitle("产品详情");
		titleBar.hideRight();
		titleBar.setLeftIcon(R.drawable.btn_bg_back);
		titleBar.setLeftListener(new ProductCloseListener(this));
		titleBar.tv_right.setText("预定");
		titleBar.setRightListener(new ProductOrderClickListener(this));

		// Empty by default; when an intent is present, its "ID" extra replaces the default.
		productId = "";
		if (getIntent() != null) {
			productId = getIntent().getExtras().getString("ID");
		}
		imageLoader = FinalBitmap.create(context);
		// The product may come whole as a serialized extra keyed by
		// ProductModel.getserialVersionUID(); without it, an empty model lets renderProduct run at
		// once with defaults while the fetch is pending.
		product = (ProductModel) getIntent().getExtras().get(ProductModel.getserialVersionUID());
		if (product == null) {
			product = new ProductModel();
			// 根据ID 加载产品
			loadProductById(productId);
			showLoading(true);
		}
		// initViews must run first, since renderProduct writes into the view fields that it looks
		// up.
		initViews();
		renderProduct();
	}

	private void initViews() {

		photoView = (ImageView) findViewById(R.id.iv_photo);
		nameView = (TextView) findViewById(R.id.tv_name);
		timeView = (TextView) findViewById(R.id.tv_time);
		companyView = (TextView) findViewById(R.id.tv_company);
		contentView = (TextView) findViewById(R.id.tv_content);
		typeView = (TextView) findViewById(R.id.tv_product_type);
		priceView = (TextView) findViewById(R.id.tv_product_price_decimal);
		commentList = (NoScrollListView) findViewById(R.id.list_comment);
		picLayout = (LinearLayout) findViewById(R.id.ll_product_img);
		commentButton = (DrawableCenterTextView) findViewById(R.id.tv_action_comment);// 评论按钮
		supportButton = (DrawableCenterTextView) findViewById(R.id.tv_action_support);// 赞按钮
		collectButton = (DrawableCenterTextView) findViewById(R.id.tv_action_collect);// 收藏按钮
		inputLayout = (RelativeLayout) findViewById(R.id.rl_input);// 输入编辑框的父布局
		inputEdit = (EditText) findViewById(R.id.et_input);// 输入编辑框
		sendButton = (Button) findViewById(R.id.btn_send);// 发送按钮
		actionLayout = (LinearLayout) findViewById(R.id.rl_action);// 操作栏

		// density is the pixel size of R.dimen.dp; with a 1080-pixel-wide screen and density 3,
		// the margin is (int)17.4 = 17 and each thumbnail is (1080 - 17) / 3 = 354 pixels.
		density = getResources().getDimension(R.dimen.dp);
		int screenSize = instance.getResources().getDisplayMetrics().widthPixels;
		imageSize = (screenSize - (int) (5.8f * density)) / 3;

		photoView.setOnClickListener(this);
		sendButton.setOnClickListener(this);
		supportButton.setOnClickListener(this);
		commentButton.setOnClickListener(this);
		collectButton.setOnClickListener(this);

		// The watcher is handed this activity so it can act on its fields as the text changes.
		inputEdit.addTextChangedListener(new ProductInputWatcher(this));
	}

	/** 加载产品. */
	private void loadProductById(String id) {
		// Sends the id with the session token to GetProductById; ProductDetailCallback receives
		// the answer.
		AjaxParams params = new AjaxParams();
		params.put("id", id);
		params.put("token", MApplication.getToken());
		Out.info("params", "id=" + id);
		HttpUtil.getInstance().getRespon(ProductCommentController.GetProductById, params,
				new ProductDetailCallback(this));
	}

	/** 渲染产品. */
	final void renderProduct() {
		String nickName = product.getNickName();
		String createTime = product.getCreateTime();
		String intro = product.getMtIntro();
		String companyName = product.getCompanyName();
		String animalName = product.getAnimalName();
		String price = product.getPrice();
		String imgHead = product.getImgHead();
		supportCount = product.getZanNum();
		collectCount = product.getCollectNum();
		commentCount = product.getCommentNum();
		List<ProductPicModel> picList = product.getPicList();
		if (UrlEncodeUtil.isEmpty(animalName)) {
			animalName = "";
		}
		if (UrlEncodeUtil.isEmpty(nickName)) {
			nickName = "";
		}
		if (UrlEncodeUtil.isEmpty(createTime)) {
			createTime = "";// 创建时间
		}
		if (UrlEncodeUtil.isEmpty(intro)) {
			intro = "";
		}
		if (UrlEncodeUtil.isEmpty(companyName)) {
			companyName = "";
		}
		if (UrlEncodeUtil.isEmpty(price)) {
			price = "0.00";
		}
		// The header image loads only when a URL is present; otherwise photoView keeps its current
		// image.
		if (!UrlEncodeUtil.isEmpty(imgHead)) {
			imageLoader.display(photoView, imgHead);
		}
		nameView.setText(nickName);
		timeView.setText(MyTimeUtils.getDateTime(createTime));
		this.companyView.setText(companyName);
		contentView.setText(intro);
		typeView.setText(animalName);
		priceView.setText("¥" + price);
		collectButton.setText(collectCount + "");
		commentButton.setText(commentCount + "");
		supportButton.setText(supportCount + "");

		// A null or empty picture list hides the whole thumbnail row.
		if (picList == null || picList.size() == 0) {
			picLayout.setVisibility(View.GONE);
		} else {
			picLayout.removeAllViews();
			picLayout.setVisibility(View.VISIBLE);
			for (int i = 0; i < picList.size(); i++) {
				ImageView img = new ImageView(context);
				// Each thumbnail's view id is its index in picList.
				img.setId(i);
				picUrls.add(picList.get(i).getImgPic());
				imageLoader.display(img, picList.get(i).getImgPic());
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(imageSize, imageSize);
				// The 20-pixel right margin is in raw pixels and is not scaled by density.
				params.setMargins(0, 0, 20, 0);
				img.setScaleType(ScaleType.CENTER_CROP);
				picLayout.addView(img, params);
				picViews.add(img);
				img.setOnClickListener(new ProductImageClickListener(this));
			}
		}

		// Concatenation turns a null flag into "null"; null or "0" means not collected and any
		// other value, for example 1 becoming "1", means collected.
		String isCollect = product.getIsCollect() + "";
		if (isCollect.equals("null") || isCollect.equals("0")) {
			// 未收藏
			Drawable drawable = context.getResources().getDrawable(R.drawable.icon_btn_collect_noselected);
			// 这一步必须要做,否则不会显示.
			drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
			collectButton.setCompoundDrawables(drawable, null, null, null);
			collected = false;
		} else {
			// 已经收藏
			Drawable drawable = context.getResources().getDrawable(R.drawable.icon_btn_collect_selected);
			// 这一步必须要做,否则不会显示.
			drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
			collectButton.setCompoundDrawables(drawable, null, null, null);
			collected = true;
		}

		// The like flag is read the same way: null or "0" shows the unselected heart and sets
		// supported to false.
		String isZan = product.getIsZan() + "";
		if (isZan.equals("null") || isZan.equals("0")) {
			// 未点赞
			Drawable drawable = context.getResources().getDrawable(R.drawable.icon_btn_love_noselected);
			// 这一步必须要做,否则不会显示.
			drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
			supportButton.setCompoundDrawables(drawable, null, null, null);
			supported = false;
		} else {
			// 已经点赞
			Drawable drawable = context.getResources().getDrawable(R.drawable.icon_btn_love_selected);
			// 这一步必须要做,否则不会显示.
			drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
			supportButton.setCompoundDrawables(drawable, null, null, null);
			supported = true;
		}

		// Ends the title bar's loading indicator, which onClick starts before a collect or like
		// request.
		titleBar.finishLoad();
	}

	/** 发表评论. */
	private void sendComment() {
		String productId = null;
		String parentId = null;
		commentContent = inputEdit.getText().toString();
		if (commentContent.length() <= 0) {
			AlertHelper.showToast(instance, "回复内容不能为空!");
		} else {
			if (commentMode.equals("comment")) {
				// 直接回复商品
				productId = product.getId();
			} else if (commentMode.equals("replycomment")) {
				if (product != null) {
					// 回复其他评论
					parentId = replyComment.getId();
					productId = product.getId();
				}
			}
			// The parent id is passed as replyId; in any mode other than the two handled, both ids
			// stay null.
			submitComment(productId, parentId);
		}
	}

	/** 发送评论. */
	private void submitComment(String productId, String replyId) {
		AjaxParams params = new AjaxParams();
		params.put("productId", productId);
		params.put("MtContent", commentContent);
		params.put("token", MApplication.getToken());

		Out.info("TKINFO", "productId=" + productId);
		HttpUtil.getInstance().getRespon(ProductCommentController.Add, params, new ProductCommentCallback(this));
	}

	/** 判断点击是否在输入区域之外. */
	private boolean isTouchOutside(View view, MotionEvent event) {
		if ((view == null) || !(view instanceof RelativeLayout)) {
			return false;
		}
		int[] l = { 0, 0 };
		view.getLocationInWindow(l);
		int left = l[0], top = l[1], bottom = top + view.getHeight(), right = left + view.getWidth();
		// Bounds are strict, so a touch exactly on an edge counts as outside; with top 1500 and
		// height 200, y = 1600 is inside and y = 1500 is outside.
		if ((event.getX() > left) && (event.getX() < right) && (event.getY() > top) && (event.getY() < bottom)) {
			// 点击位置在输入区域内，忽略它。
			return false;
		}
		return true;
	}

	/** 收藏产品. */
	private void collectProduct(String productId) {
		AjaxParams params = new AjaxParams();
		params.put("productId", productId);
		params.put("token", MApplication.getToken());

		Out.info("TKINFO", "productId=" + productId);
		HttpUtil.getInstance()
				.getRespon(ProductCollectController.Add, params, new ProductCollectCallback(this));
	}

	/** 取消收藏. */
	private void cancelCollect(String productId) {
		AjaxParams params = new AjaxParams();
		params.put("productId", productId);
		params.put("token", MApplication.getToken());

		Out.info("TKINFO", "productId=" + productId);
		HttpUtil.getInstance().getRespon(ProductCollectController.Delete, params,
				new ProductUncollectCallback(this));
	}

	/** 点赞. */
	private void supportProduct(String productId) {
		AjaxParams params = new AjaxParams();
		params.put("productId", productId);
		params.put("token", MApplication.getToken());
		Out.info("params", "productId=" + productId);
		HttpUtil.getInstance().getRespon(ProductCollectController.ZanAdd, params, new ProductLikeCallback(this));
	}

	/** 取消点赞. */
	private void cancelSupport(String productId) {
		AjaxParams params = new AjaxParams();
		params.put("productId", productId);
		params.put("token", MApplication.getToken());
		Out.info("params", "productId=" + productId);
		HttpUtil.getInstance().getRespon(ProductCollectController.ZanDelete, params,
				new ProductUnlikeCallback(this));
	}

	/**
	 * Acts only when the box has a window token, meaning it is attached to a window; it then hides
	 * the keyboard, collapses the box and clears the draft.
	 */
	private void hideInput(IBinder token) {
		if (token != null) {
			InputMethodManager im = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
			im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
			inputLayout.setVisibility(View.GONE);
			inputEdit.setText("");
		}
	}

	/**
	 * Checks only ACTION_DOWN and then passes the event on, so the tap still reaches its target
	 * after the box closes.
	 */
	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			if (isTouchOutside(inputLayout, event)) {
				// 收起键盘
				hideInput(inputLayout.getWindowToken());
			}
		}
		return super.dispatchTouchEvent(event);
	}

	@Override
	public void onClick(View view) {
		// Concatenation turns a null creator into "null", so the equals check below does not
		// throw.
		String proCreateMan = product.getCreateMan() + "";// 产品创建者
		// With no logged-in user, every tap shows a toast, opens the login screen with a "YTPE"
		// extra and closes this screen.
		if (MApplication.getCurrentUser() != null) {
			UserModel currentUser = MApplication.getCurrentUser();
			if (view == collectButton) {
				// 收藏或取消收藏
				if (product != null) {
					// A user cannot collect their own product; the like branch has no such check.
					if (proCreateMan.equals(currentUser.getId())) {
						AlertHelper.showToast(context, "不能收藏自己的产品");
					} else {
						// While collecting is true, later taps do nothing; the flag is not cleared
						// anywhere in this class.
						if (!collecting) {
							collecting = true;
							titleBar.loading();
							if (collected) {
								// 取消收藏
								cancelCollect(product.getId());
							} else {
								// 收藏
								collectProduct(product.getId());
							}
						}
					}
				} else {
					AlertHelper.showToast(context, "请先登录");
					Intent intent = new Intent(this, ActivityLogIn.class);
					startActivity(intent);
				}
			} else if (view == commentButton) {
				// 提示此处不能评论
				AlertHelper.showToast(context, "哎呀，这里不能评论的哟！只有在订单里才能评论哦");
			} else if (view == supportButton) {
				// 点赞
				if (product != null) {
					if (!supporting) {
						supporting = true;
						titleBar.loading();
						if (supported) {
							// 取消赞
							cancelSupport(product.getId());
						} else {
							// 赞
							supportProduct(product.getId());
						}
					}
				} else {
					AlertHelper.showToast(context, "请先登录");
					Intent intent = new Intent(this, ActivityLogIn.class);
					startActivity(intent);
				}
			} else if (view == sendButton) {
				// 评论或回复
				sendComment();
			} else if (view == photoView) {
				// Opens ActivityExpert with the creator id, but only when that id is not empty.
				String createMan = product.getCreateMan();
				if (product != null && !UrlEncodeUtil.isEmpty(createMan)) {
					Intent in = new Intent(instance, ActivityExpert.class);
					in.putExtra("expertId", createMan);
					startActivity(in);
				}
			}
		} else {
			// 跳转用户登录页
			AlertHelper.showToast(context, "请先登录");
			Intent mIntent = new Intent(instance, ActivityLogIn.class);
			mIntent.putExtra("YTPE", "");
			startActivity(mIntent);
			instance.finish();
		}
	}

	/** 加载评论列表. */
	final void loadComments() {
		AjaxParams params = new AjaxParams();
		params.put("page", "1");
		params.put("type ", "");// 评论全部
		params.put("id", product.getId());

		Out.info("TKINFO", params.toString());
		HttpUtil.getInstance().getRespon(ProductCommentController.List, params,
				new ProductCommentListCallback(this));
	}

	/**
	 * The position is passed as "image_index" together with the three lists under the keys the
	 * pager reads.
	 */
	protected void openImagePager(int position, ArrayList<String> picUrls, ArrayList<String> DESCRIPTION,
			ArrayList<String> IMAGETYPE) {
		Intent intent = new Intent(instance, ImagePagerActivity.class);
		intent.putExtra("image_urls", picUrls);
		intent.putExtra("DESCRIPTION", DESCRIPTION);
		intent.putExtra("IMAGETYPE", IMAGETYPE);
		intent.putExtra("image_index", position);
		instance.startActivity(intent);
	}

	/** 显示预定结果. */
	void showBookingResult(boolean b) {
		if (b) {
			if (dialog != null) {

				dialog.setTitleText("预定成功!").setContentText("我们客服人员会尽快与您联系！")
						.setConfirmText("知道了").showCancelButton(false).setCancelClickListener(null)
						.setConfirmClickListener(null).changeAlertType(2);
			} else {
				new SweetAlertDialog(this, 3).setTitleText("预定成功!")
						.setContentText("我们客服人员会尽快与您联系！").setCancelClickListener(null)
						.setConfirmClickListener(null).changeAlertType(2);
			}
		} else {
			if (dialog != null) {
				dialog.setTitleText("预定失败!").setContentText("如想购买，请重新预定！").setConfirmText("知道了")
						.showCancelButton(false).setCancelClickListener(null).setConfirmClickListener(null)
						.changeAlertType(1);
			} else {
				new SweetAlertDialog(this, 3).setTitleText("预定失败!")
						.setContentText("如想购买，请重新预定！").setConfirmText("知道了").showCancelButton(false)
						.setCancelClickListener(null).setConfirmClickListener(null)
						.changeAlertType(1);
			}
		}
	}

	/** 提交产品的预定. */
	void submitOrder(ProductModel product) {
		AjaxParams params = new AjaxParams();
		params.put("token", MApplication.getToken());
		params.put("ProductId", product.getId());
		FinalHttp fh = new FinalHttp();
		Out.info("params", "ProductId=" + product.getId());
		fh.post(ConstantsUtil.UPLOADORDER, params, new ProductLoadCallback(this));
	}

	/** 显示提交订单的确认对话框. */
	final void showOrderDialog() {
		new SweetAlertDialog(this, 3).setTitleText("订单提交")
				.setContentText("提交订单后，商家会尽快与你联系，你确定要这么做吗？").setCancelText("放弃").setConfirmText("确认")
				.showCancelButton(true).setCancelClickListener(new ProductDialogConfirmListener(this))
				.setConfirmClickListener(new ProductLoginDialogListener(this)).show();
	}

}
