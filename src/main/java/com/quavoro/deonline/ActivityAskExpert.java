/*
 * Chat screen between the logged-in user and one expert: it loads their message history, sends
 * text messages, and shows a confirmation dialog after each picture picked from the gallery or
 * camera. The expert id comes from the "expertId" extra on each resume or the "onNewIntent" extra
 * on a new intent, and both paths call loadMessages. The path field holds the upload path of the
 * chosen picture, and sendMessage attaches it as "pic" when it is non-empty. A logged-in user is
 * required: onResume opens the login screen and finishes when there is none.
 */
package com.quavoro.deonline;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import com.quavoro.deonline.adapter.ChatAdapter;
import com.quavoro.deonline.base.BaseActivity;
import com.quavoro.deonline.base.MApplication;
import com.quavoro.deonline.bean.LeaveMsgModel;
import com.quavoro.deonline.ui.DialogUploadImg;
import com.quavoro.deonline.ui.TitleBar;
import com.quavoro.deonline.utils.HttpUtil;
import com.quavoro.deonline.utils.LoadLocalImgUtils;
import com.quavoro.deonline.utils.LogUtil;
import com.quavoro.deonline.utils.RotateBitmapByDegree;
import com.quavoro.deonline.utils.Tools;
import com.quavoro.deonline.utils.UseCameraActivity;
import com.talriza.kit.utils.util.DisplayUtil;
import com.talriza.kit.utils.util.Out;
import com.talriza.kit.utils.util.UrlEncodeUtil;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxParams;

public class ActivityAskExpert extends BaseActivity implements View.OnClickListener {
	/**
	 * Set in onCreate and used as the Context for the loader, dialogs and toasts.
	 */
	static ActivityAskExpert activity;
	TitleBar titleBar;
	ListView listView;
	EditText inputEdit;
	private ImageView imageView;
	List<LeaveMsgModel> leaveMsgs = new ArrayList<LeaveMsgModel>();
	ChatAdapter adapter;
	/**
	 * Replaced on every resume or new intent, and used both for loading messages and as each
	 * message's recipient.
	 */
	String toUserId = "";
	String expertName = "";
	private Bitmap bitmap;
	private Uri imageUri;
	/**
	 * Upload path of the chosen picture; empty means no picture is attached.
	 */
	String path = "";

	LoadLocalImgUtils localImgUtils = null;
	private Button sendButton;

	/**
	 * The message fields are copied into the params, and only the token is added here. With no
	 * logged-in user the login screen opens and nothing is sent. The timeout stays at 5000 whether
	 * or not a picture is attached.
	 */
	void sendMessage(final LeaveMsgModel msg) {
		AjaxParams params = Tools.modelToParams(msg, new AjaxParams());
		if (null == MApplication.getCurrentUser()) {
			Intent intent = new Intent(this, ActivityLogIn.class);
			startActivity(intent);
		} else {
			params.put("token", MApplication.getToken());
			if (!UrlEncodeUtil.isEmpty(path)) {
				try {
					params.put("pic", new File(path));
				} catch (FileNotFoundException e) {
					e.printStackTrace();
				}
			}
			Out.info("params", params.toString());
			FinalHttp finalHttp = new FinalHttp();
			finalHttp.configTimeout(5000);
			finalHttp.post("http://www.service.example/Service/LeaveMsg/Add", params,
					new ExpertSubmitCallback(this));
		}
	}

	private void initViews() {

		listView = (ListView) findViewById(R.id.list);
		inputEdit = (EditText) findViewById(R.id.et_send);
		sendButton = (Button) findViewById(R.id.btn_send);
		imageView = (ImageView) findViewById(R.id.iv_img);
		sendButton.setOnClickListener(this);
		imageView.setOnClickListener(this);
	}

	/** 获取详细信息 */
	final void loadMessages() {
		// getCurrentUser() must be non-null here. The key case differs ("ToUserId" versus
		// "fromUserId") and is sent exactly as written.
		AjaxParams params = new AjaxParams();
		params.put("ToUserId", toUserId);
		params.put("fromUserId", MApplication.getCurrentUser().getId());
		Out.info("params", params.toString());
		HttpUtil httpUtil = HttpUtil.getInstance();
		httpUtil.getRespon("http://www.service.example/Service/LeaveMsg/List", params,
				new LeaveMsgCallback(this));
	}

	/** 显示图片确认对话框 */
	private void showConfirmDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setTitle("");
		builder.setMessage("你确定要发送图片");
		// Not cancelable, so the dialog closes only through one of its two buttons.
		builder.setCancelable(false);
		builder.setPositiveButton("确认", new AskExpertSubmitListener(this));
		builder.setNegativeButton("取消", new AskExpertCancelListener(this));
		builder.show();
	}

	/** 显示选择图片对话框 */
	private void showUploadDialog() {
		DialogUploadImg mDialog = new DialogUploadImg(activity);
		Window window = mDialog.getWindow();
		window.setGravity(Gravity.BOTTOM);
		window.setWindowAnimations(R.style.dialog);
		mDialog.setUploadImgListener(new AskExpertImagePickListener(this,
				mDialog));
		mDialog.show();
		WindowManager.LayoutParams lp = mDialog.getWindow().getAttributes();
		lp.width = DisplayUtil.getScreenWidth(context); // 设置宽度
		mDialog.getWindow().setAttributes(lp);
	}

	final void openCamera() {
		Intent intent = new Intent(activity, UseCameraActivity.class);
		// Request code 11 is read in onActivityResult as the camera result carrying "image_path".
		startActivityForResult(intent, 11);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Returning skips both the confirmation dialog and the super call.
		if (resultCode == RESULT_CANCELED)
			return;
		switch (requestCode) {
		// Gallery result: the picture is compressed from its resolved real path, the returned
		// bitmap is not kept, and path becomes the new path from createZipPath.
		case 1:
			LogUtil.d("==============", "图片选择成功");

			if (resultCode == RESULT_OK) {
				if (data != null) {
					imageUri = data.getData(); // 获取图片的路径：
					String uri = localImgUtils.getRealPathFromURI(imageUri);
					String newuri = localImgUtils.createZipPath();
					localImgUtils.compressPicture(uri, null, 0);
					path = newuri;
				}
			}

			break;
		case 11:
			path = data.getStringExtra("image_path");
			// The rotation is read from the camera file before path is replaced by the new path.
			int degree = RotateBitmapByDegree.getBitmapDegree(path);
			Out.info("path", path);
			String newuri = localImgUtils.createZipPath();
			localImgUtils.compressPicture(path, null, degree);
			path = newuri;
			break;
		default:
			break;
		}
		// Shown for every result that is not cancelled, including request codes the switch does
		// not handle.
		showConfirmDialog();

		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_send:
			titleBar.loading();
			String s = inputEdit.getText().toString();
			// The input is cleared before the empty check, so blank input is discarded and only
			// the toast remains.
			inputEdit.setText("");
			// Only spaces and newlines are removed before the check: "  \n" becomes "" and is
			// rejected, while a tab still counts as content.
			if ("".equals(s.replace(" ", "").replace("\n", ""))) {
				Toast.makeText(activity, "内容为空是被禁止的", Toast.LENGTH_SHORT).show();
				break;
			}
			LeaveMsgModel msg = new LeaveMsgModel();
			msg.setFromUserId(MApplication.getCurrentUser().getId());
			msg.setToUserId(toUserId);
			msg.setMtContent(s);
			msg.setCreateMan(MApplication.getCurrentUser().getId());
			msg.setCreateTime(System.currentTimeMillis() + "");
			if (bitmap != null) {
				msg.setBitmap(bitmap);
			}
			sendMessage(msg);
			break;
		case R.id.iv_img:
			showUploadDialog();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_communicate_expert);
		activity = this;
		localImgUtils = new LoadLocalImgUtils(activity);
		initViews();
		adapter = new ChatAdapter(activity, leaveMsgs);
		listView.setAdapter(adapter);

		titleBar = new TitleBar(this);
		titleBar.hideRight();
		titleBar.setLeftIcon(R.drawable.btn_bg_back);
		titleBar.setLeftListener(new CloseExpertClickListener(this));
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	/**
	 * 类似于startactivityForResult的机制 接受从其他页面传递过来的数据
	 */
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		setIntent(intent);
		// This extra key carries the expert id for the new conversation.
		toUserId = intent.getStringExtra("onNewIntent");
		loadMessages();
	}

	@Override
	protected void onResume() {
		System.out.println("我获得的程序为========》》》》onrusumesssssssss");
		if (getIntent() != null) {
			// getExtras() must be non-null. Because onNewIntent calls setIntent, this reads
			// "expertId" from the most recently delivered intent.
			toUserId = getIntent().getExtras().getString("expertId");
			if (MApplication.getCurrentUser() == null) {
				// 需要判断用户是否登录 以免没登录发生错误
				Intent intent = new Intent(activity, ActivityLogIn.class);
				intent.putExtra("YTPE", "");
				startActivity(intent);
				activity.finish();
			} else {
				loadMessages();
				listView.smoothScrollToPosition(listView.getBottom());
			}
		}
		super.onResume();
	}
}
