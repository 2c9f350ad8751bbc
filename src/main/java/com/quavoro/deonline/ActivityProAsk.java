/*
 * Shows one question with its pictures, comments and like, collect and comment counts, and lets a
 * logged-in user comment on it, like it or collect it. onCreate takes a QuestionModel from the
 * intent; when there is none, it builds a placeholder holding only the id and also requests the
 * question by that id. renderQuestion fills the views from the current question and ends by
 * requesting page 1 of the comments. Each server call goes through HttpUtil with a callback object
 * built with this activity. Touching outside the input bar hides it and the keyboard again.
 */
package com.quavoro.deonline;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.IBinder;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quavoro.deonline.adapter.QuestionCommentAdapter;
import com.quavoro.deonline.base.BaseActivity;
import com.quavoro.deonline.base.MApplication;
import com.quavoro.deonline.bean.ProductPicModel;
import com.quavoro.deonline.bean.QuestionCommentModel;
import com.quavoro.deonline.bean.QuestionModel;
import com.quavoro.deonline.bean.UserModel;
import com.quavoro.deonline.photoutil.ImagePagerActivity;
import com.quavoro.deonline.ui.DrawableCenterTextView;
import com.quavoro.deonline.ui.NoScrollListView;
import com.quavoro.deonline.ui.TitleBar;
import com.quavoro.deonline.utils.ConstantsUtil;
import com.quavoro.deonline.utils.HttpUtil;
import com.quavoro.deonline.utils.MyTimeUtils;
import com.talriza.kit.utils.ui.AlertHelper;
import com.talriza.kit.utils.util.Out;
import com.talriza.kit.utils.util.UrlEncodeUtil;

import net.tsz.afinal.FinalBitmap;
import net.tsz.afinal.http.AjaxParams;

import java.util.ArrayList;
import java.util.List;

public class ActivityProAsk extends BaseActivity implements View.OnClickListener
{
	TitleBar titleBar;
	static ActivityProAsk instance;
	FinalBitmap bitmapLoader;
	QuestionModel question;
	QuestionCommentAdapter commentAdapter;
	ImageView photoView;
	TextView nameText, timeText, contentText, typeText, priceText;
	NoScrollListView commentList;
	LinearLayout picLayout, actionLayout;
	DrawableCenterTextView commentButton, supportButton, collectButton;
	RelativeLayout inputLayout;
	EditText inputEdit;
	Button sendButton;
	/**
	 * collecting and supporting are set before a collect or like request, and further taps are
	 * ignored while they stay true. collected and liked hold the shown state and choose between
	 * the add and delete request.
	 */
	boolean collecting, collected, liked, supporting;
	/**
	 * submitComment only checks for "comment" (reply to the question) or "replycomment" (reply to
	 * replyTo).
	 */
	String questionId, replyType = "comment";
	QuestionCommentModel replyTo;
	/**
	 * These run parallel: imageViews.get(i) shows imageUrls.get(i). renderQuestion appends to both
	 * without clearing them.
	 */
	ArrayList<ImageView> imageViews = new ArrayList<ImageView>();
	ArrayList<String> imageUrls = new ArrayList<String>();
	float dpUnit;
	/**
	 * Side length in pixels of each picture thumbnail, set in initViews.
	 */
	int imageSize;
	
	int zanNum, collectNum, commentNum;
	/**
	 * Text taken from the input box by submitComment and sent by addComment.
	 */
	String content;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_proask_detail);
		instance = this;
		titleBar = new TitleBar(this);
		titleBar.setTitle("问题详情");
		titleBar.hideRight();
		titleBar.setLeftIcon(R.drawable.btn_bg_back);
		titleBar.setLeftListener(new ProAskCloseListener(this));

		// 图片缓存
		bitmapLoader = FinalBitmap.create(context);
		// The model is stored under the key returned by QuestionModel.getSerialversionuid().
		// getExtras() must be non-null.
		question = (QuestionModel) getIntent().getExtras().get(QuestionModel.getSerialversionuid());
		// Appending "" makes a missing "ID" extra the string "null".
		questionId = getIntent().getExtras().getString("ID") + "";
		// Without a passed model, an empty one holding only the id is drawn first (its comments
		// are asked for by that id) and the real question is fetched by id.
		if (question==null) {
			question = new QuestionModel();
			question.setId(questionId);
			loadQuestion(questionId);
			showProgress(true);
		}
		Out.info("TKINFO", "id" + questionId);
		// Binds views and computes imageSize. It must come before renderQuestion, which writes
		// into those views.
		initViews();
		renderQuestion();

	}

	// 隐藏软键盘，使输入框消失
	private void hideInput(IBinder token)
	{
		if (token != null)
		{
			InputMethodManager im = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
			inputLayout.setVisibility(View.GONE);
			supportButton.setClickable(true);
			collectButton.setClickable(true);
			inputEdit.setText("");
		}
	}

	/**
	 * Gives true only when v is a RelativeLayout and the touch lies outside its window rectangle.
	 * The comparisons are strict, so a touch on the edge counts as outside. A null or other view
	 * gives false. Example: a bar at top 1700 with height 120 hides on y 1000 but not on y 1750.
	 */
	private boolean isOutsideInput(View v, MotionEvent event)
	{
		// 如果不是输完输入框的其它区域，执行收键盘的方法
		boolean hideInput = false;
		if (v != null && (v instanceof RelativeLayout))
		{
			int[] l =
			{ 0, 0 };
			v.getLocationInWindow(l);
			int left = l[0];
			int top = l[1];
			int bottom = top + v.getHeight();
			int right = left + v.getWidth();
			if ((event.getX() > left && event.getX() < right && event.getY() > top && event.getY() < bottom))
			{
				hideInput = false;
			}
			else
			{
				hideInput = true;
			}
		}
		return hideInput;
	}

	/**
	 * The four collect and like requests send the same id and token pairs and differ only in
	 * endpoint and callback.
	 */
	private void addCollect(String questionId)
	{
		AjaxParams params = new AjaxParams();
		params.put("id", questionId);
		params.put("token", MApplication.getToken());
		HttpUtil.getInstance().getRespon(ConstantsUtil.QuestionController.CollectAdd, params, new CollectCallback(this));
	}

	private void deleteCollect(String questionId)
	{
		AjaxParams params = new AjaxParams();
		params.put("id", questionId);
		params.put("token", MApplication.getToken());
		HttpUtil.getInstance().getRespon(ConstantsUtil.QuestionController.CollectDelete, params, new UncollectCallback(this));
	}

	private void addZan(String questionId)
	{
		AjaxParams params = new AjaxParams();
		params.put("id", questionId);
		params.put("token", MApplication.getToken());
		HttpUtil.getInstance().getRespon(ConstantsUtil.QuestionController.ZanAdd, params, new AskLikeCallback(this));
	}

	private void deleteZan(String questionId)
	{
		AjaxParams params = new AjaxParams();
		params.put("id", questionId);
		params.put("token", MApplication.getToken());
		HttpUtil.getInstance().getRespon(ConstantsUtil.QuestionController.ZanDelete, params, new AskUnlikeCallback(this));
	}

	/**
	 * Disabling also marks the button selected, and enabling clears the mark.
	 */
	void setSendEnabled(boolean enable)
	{
		sendButton.setClickable(enable);
		sendButton.setSelected(!enable);
	}

	private void loadQuestion(String id)
	{
		AjaxParams params = new AjaxParams();
		params.put("id", id);
		params.put("token", MApplication.getToken());
		HttpUtil.getInstance().getRespon(ConstantsUtil.QuestionController.GetQuestionById, params, new QuestionLoadCallback(this));
	}

	// 查找控件并设置监听
	private void initViews()
	{
		photoView = (ImageView) findViewById(R.id.iv_photo);
		nameText = (TextView) findViewById(R.id.tv_name);
		timeText = (TextView) findViewById(R.id.tv_time);
		contentText = (TextView) findViewById(R.id.tv_content);
		typeText = (TextView) findViewById(R.id.tv_product_type);
		priceText = (TextView) findViewById(R.id.tv_product_price_decimal);
		commentList = (NoScrollListView) findViewById(R.id.list_comment);
		picLayout = (LinearLayout) findViewById(R.id.ll_product_img);
		commentButton = (DrawableCenterTextView) findViewById(R.id.tv_action_comment);
		supportButton = (DrawableCenterTextView) findViewById(R.id.tv_action_support);
		collectButton = (DrawableCenterTextView) findViewById(R.id.tv_action_collect);
		inputLayout = (RelativeLayout) findViewById(R.id.rl_input);
		inputEdit = (EditText) findViewById(R.id.et_input);
		sendButton = (Button) findViewById(R.id.btn_send);
		actionLayout = (LinearLayout) findViewById(R.id.rl_action);

		dpUnit = getResources().getDimension(R.dimen.dp);
		// Three thumbnails share the screen width minus 5.8 dp. For example, width 1080 px and
		// dpUnit 3 give (1080 - 17) / 3 = 354 px.
		imageSize = (instance.getResources().getDisplayMetrics().widthPixels - (int) (dpUnit * 5.8f)) / 3;

		commentList.setOnItemClickListener(new ExpertChatItemClickListener(this));
		sendButton.setOnClickListener(this);
		supportButton.setOnClickListener(this);
		commentButton.setOnClickListener(this);
		collectButton.setOnClickListener(this);
		inputEdit.addTextChangedListener(new InputTextWatcher(this));


	}

	/**
	 * Can run again on the same views. Missing texts become empty strings, and the action labels
	 * show the three counts.
	 */
	final void renderQuestion()
	{
		String nickName = question.getNickName();
		String time = question.getCreateTime();
		String content = question.getMtContent();
		String species = question.getAnimalCode();
		String url = question.getImgHead();
		zanNum = question.getZanNum();
		collectNum = question.getCollectNum();
		commentNum = question.getCommentNum();

		List<ProductPicModel> product_pics = question.getPicList();
		if (UrlEncodeUtil.isEmpty(species))
			species = "";
		if (UrlEncodeUtil.isEmpty(nickName))
			nickName = "";
		if (UrlEncodeUtil.isEmpty(time))
			time = "";
		if (UrlEncodeUtil.isEmpty(content))
			content = "";
		// With no avatar URL the ImageView is left untouched.
		if (!UrlEncodeUtil.isEmpty(url))
		{

			bitmapLoader.display(photoView, url);
		}
		nameText.setText(nickName);
		timeText.setText(MyTimeUtils.getDateTime(time));
		contentText.setText(content);
		typeText.setText(species);
		collectButton.setText(collectNum + "");
		commentButton.setText(commentNum + "");
		supportButton.setText(zanNum + "");

		// 加载图片
		if (product_pics != null && product_pics.size() != 0)
		{
			// Old thumbnails are removed before new ones are added, so a re-render does not
			// duplicate them in the layout.
			picLayout.removeAllViews();
			picLayout.setVisibility(View.VISIBLE);
			for (int i = 0, i0 = product_pics.size(); i < i0; ++i)
			{
				ImageView imgview = new ImageView(context);
				bitmapLoader.display(imgview, product_pics.get(i).getImgPic());
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(imageSize, imageSize);
				// A right margin of 20 px separates the thumbnails.
				params.setMargins(0, 0, 20, 0);
				imgview.setScaleType(ImageView.ScaleType.CENTER_CROP);
				picLayout.addView(imgview, params);
				imageUrls.add(product_pics.get(i).getImgPic());
				imageViews.add(imgview);
				imgview.setOnClickListener(new ProAskImageClickListener(this));
			}
		}
		else
		{
			picLayout.setVisibility(View.GONE);
		}

		// Appending "" maps null to "null", so null and "0" both mean not collected, and any other
		// value, such as "1", means collected.
		String isCollect = question.getIsCollect() + "";
		if (isCollect.equals("null") || isCollect.equals("0"))
		{
			Drawable drawable = context.getResources().getDrawable(R.drawable.icon_btn_collect_noselected);
			drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight()); //设置边界
			collectButton.setCompoundDrawables(drawable, null, null, null); //画在左边
			collected = false;
		}
		else
		{
			Drawable drawable = context.getResources().getDrawable(R.drawable.icon_btn_collect_selected);
			drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight()); //设置边界
			collectButton.setCompoundDrawables(drawable, null, null, null); //画在左边
			collected = true;
		}

		String isLove = question.getIsZan() + "";
		if (isLove.equals("null") || isLove.equals("0"))
		{
			Drawable drawable = context.getResources().getDrawable(R.drawable.icon_btn_love_noselected);
			drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight()); //设置边界
			supportButton.setCompoundDrawables(drawable, null, null, null); //画在左边
			liked = false;
		}
		else
		{
			Drawable drawable = context.getResources().getDrawable(R.drawable.icon_btn_love_selected);
			drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight()); //设置边界
			supportButton.setCompoundDrawables(drawable, null, null, null); //画在左边
			liked = true;
		}

		// Every render ends the title bar's loading state and reloads the comments.
		titleBar.finishLoad();
		loadComments();

	}

	/**
	 * Empty text shows a toast and sends nothing. The text is kept in content before the box is
	 * cleared, so clearing does not change what is sent.
	 */
	private void submitComment()
	{
		String targetId = null, commentId = null;
		content = inputEdit.getText().toString();
		if (content.length() <= 0)
		{
			AlertHelper.showToast(instance, "回复内容不能为空!");
			return;
		}
		if (replyType.equals("comment"))
		{
			targetId = question.getId();
		}
		else if (replyType.equals("replycomment") && question != null)
		{
			commentId = replyTo.getId();
			targetId = question.getId();
		}

		inputEdit.setText("");
		// Sending stays disabled after this call until something re-enables it.
		setSendEnabled(false);

		addComment(targetId, commentId);
	}

	private void addComment(String questionId, String commentId)
	{
		AjaxParams params = new AjaxParams();
		params.put("QuestionId", questionId);
		params.put("MtContent", content);
		params.put("token", MApplication.getToken());
		HttpUtil.getInstance().getRespon(ConstantsUtil.QuestionController.CommentAdd, params, new AskSubmitCallback(this));
	}

	/**
	 * Always asks for page 1 of the comments of question.getId().
	 */
	final void loadComments()
	{
		AjaxParams params = new AjaxParams();
		params.put("page", "1");
		params.put("id", question.getId());
		Out.info("TKINFO", params.toString());
		HttpUtil.getInstance().getRespon(ConstantsUtil.QuestionController.CommentList, params, new CommentListCallback(this));
	}

	
	/**
	 * The four values travel as intent extras under "image_urls", "DESCRIPTION", "IMAGETYPE" and
	 * "image_index".
	 */
	protected void openImagePager(int position, ArrayList<String> urls, ArrayList<String> describes, ArrayList<String> types)
	{
		Intent intent = new Intent(instance, ImagePagerActivity.class);
		intent.putExtra("image_urls", urls);
		intent.putExtra("DESCRIPTION", describes);
		intent.putExtra("IMAGETYPE", types);
		intent.putExtra("image_index", position);
		instance.startActivity(intent);
	}

	// 触屏事件捕捉处理
	// 如果不是输完输入框的其它区域，执行收键盘的方法
	@Override
	public boolean dispatchTouchEvent(MotionEvent event)
	{
		// Only ACTION_DOWN is checked, and the event is always passed on, so the touched view
		// still receives it.
		if (event.getAction() == MotionEvent.ACTION_DOWN)
		{
			if (isOutsideInput(inputLayout, event))
			{
				hideInput(inputLayout.getWindowToken());
			}
		}
		return super.dispatchTouchEvent(event);
	}

	@Override
	public void onClick(View v)
	{
		// Appending "" turns a null creator into "null", which does not equal a real user id.
		String strCreateMan = question.getCreateMan() + "";
		UserModel user = MApplication.getCurrentUser();
		// A user who is not logged in goes to the login screen, and no action runs.
		if (user == null)
		{
			Intent loginIntent = new Intent(instance, ActivityLogIn.class);
			startActivity(loginIntent);
			return;

		}
		else if (v == collectButton)
		{
			if (user != null)
			{
				// A user cannot collect their own question.
				if (strCreateMan.equals(user.getId()))
				{
					AlertHelper.showToast(context, "不能收藏自己的问题");
					return;
				}
				if (!collecting)
				{
					collecting = true;
					titleBar.loading();
					if (collected)
					{
						deleteCollect(question.getId());
					}
					else
					{
						addCollect(question.getId());
					}
				}
			}
			else
			{
				AlertHelper.showToast(context, "请先登录");
				Intent loginIntent = new Intent(ActivityProAsk.this, ActivityLogIn.class);
				startActivity(loginIntent);
			}
		}
		else if (v == commentButton)
		{
			if (user != null)
			{
				// A user cannot comment on their own question. Opening the input bar blocks
				// collect and like until hideInput runs.
				if (strCreateMan.equals(MApplication.getCurrentUser().getId()))
				{
					AlertHelper.showToast(context, "不能评论自己的问题");
					return;
				}
				replyType = "comment";
				inputLayout.setVisibility(View.VISIBLE);
				collectButton.setClickable(false);
				supportButton.setClickable(false);
				inputEdit.requestFocus();
				InputMethodManager im = (InputMethodManager) inputEdit.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
				im.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
			}
			else
			{
				AlertHelper.showToast(context, "请先登录");
				Intent loginIntent = new Intent(ActivityProAsk.this, ActivityLogIn.class);
				startActivity(loginIntent);

			}
		}
		else if (v == supportButton)
		{
			if (user != null)
			{
				// Likes have no own-question check. The flag stops a second request while one is
				// pending.
				if (!supporting)
				{
					supporting = true;
					titleBar.loading();
					if (liked)
					{
						deleteZan(question.getId());
					}
					else
					{
						addZan(question.getId());
					}
				}
			}
			else
			{
				AlertHelper.showToast(context, "请先登录");
				Intent loginIntent = new Intent(ActivityProAsk.this, ActivityLogIn.class);
				startActivity(loginIntent);

			}
		}
		else if (v == sendButton)
		{
			// The loading state starts before submitComment's empty-text check.
			titleBar.loading();
			submitComment();
		}
	}

	@Override
	protected void onNewIntent(Intent intent)
	{
		super.onNewIntent(intent);
		// setIntent makes later getIntent calls return this new intent.
		setIntent(intent);
		// The new id comes from the "onNewIntent" extra. The question field keeps its old value
		// until the fetched question arrives.
		questionId = intent.getStringExtra("onNewIntent");
		loadQuestion(questionId);
	}
}
